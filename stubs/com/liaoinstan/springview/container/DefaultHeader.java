/**
 * Stand-in for SpringView's DefaultHeader (not served): an arrow, a progress image and
 * a text line ("下拉刷新" / "松开刷新" / "正在刷新..."), built in code from the two drawables given.
 */
package com.liaoinstan.springview.container;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;

public class DefaultHeader implements SpringView.DragHander {

    private final Context context;
    private final int rotationSrc;
    private final int arrowSrc;
    private ImageView arrowView;
    private ImageView progressView;
    private TextView textView;

    public DefaultHeader(Context context, int rotationSrc, int arrowSrc) {
        this.context = context;
        this.rotationSrc = rotationSrc;
        this.arrowSrc = arrowSrc;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER);
        root.setMinimumHeight((int) (60 * density));
        int icon = (int) (24 * density);

        arrowView = new ImageView(context);
        if (arrowSrc != 0) arrowView.setImageResource(arrowSrc);
        root.addView(arrowView, new LinearLayout.LayoutParams(icon, icon));

        progressView = new ImageView(context);
        if (rotationSrc != 0) progressView.setImageResource(rotationSrc);
        progressView.setVisibility(View.GONE);
        root.addView(progressView, new LinearLayout.LayoutParams(icon, icon));

        textView = new TextView(context);
        textView.setText("下拉刷新");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(0xFF777777);
        textView.setPadding((int) (8 * density), 0, 0, 0);
        root.addView(textView);
        return root;
    }

    @Override
    public void onLimitDes(View rootView, boolean pastLimit) {
        textView.setText(pastLimit ? "松开刷新" : "下拉刷新");
        arrowView.setRotation(pastLimit ? 180f : 0f);
    }

    @Override
    public void onStartAnim() {
        if (textView == null) return;
        textView.setText("正在刷新...");
        arrowView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinishAnim() {
        if (textView == null) return;
        progressView.setVisibility(View.GONE);
        arrowView.setVisibility(View.VISIBLE);
        arrowView.setRotation(0f);
        textView.setText("下拉刷新");
    }
}
