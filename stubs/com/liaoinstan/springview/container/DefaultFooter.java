/**
 * Stand-in for SpringView's DefaultFooter (not served): a progress image and a text line
 * ("查看更多" / "松开载入更多" / "正在加载..."), built in code from the drawable given.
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

public class DefaultFooter implements SpringView.DragHander {

    private final Context context;
    private final int rotationSrc;
    private ImageView progressView;
    private TextView textView;

    public DefaultFooter(Context context, int rotationSrc) {
        this.context = context;
        this.rotationSrc = rotationSrc;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER);
        root.setMinimumHeight((int) (50 * density));
        int icon = (int) (20 * density);

        progressView = new ImageView(context);
        if (rotationSrc != 0) progressView.setImageResource(rotationSrc);
        progressView.setVisibility(View.GONE);
        root.addView(progressView, new LinearLayout.LayoutParams(icon, icon));

        textView = new TextView(context);
        textView.setText("查看更多");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(0xFF777777);
        textView.setPadding((int) (8 * density), 0, 0, 0);
        root.addView(textView);
        return root;
    }

    @Override
    public void onLimitDes(View rootView, boolean pastLimit) {
        textView.setText(pastLimit ? "松开载入更多" : "查看更多");
    }

    @Override
    public void onStartAnim() {
        if (textView == null) return;
        textView.setText("正在加载...");
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinishAnim() {
        if (textView == null) return;
        progressView.setVisibility(View.GONE);
        textView.setText("查看更多");
    }
}
