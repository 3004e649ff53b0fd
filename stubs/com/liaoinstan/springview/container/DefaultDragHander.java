/**
 * Part of the SpringView stand-ins (not a class of SpringView): what DefaultHeader and
 * DefaultFooter share, a row of a progress image and a text line built in code; the text reads
 * idle, past the limit or busy as the pull goes, and the progress image shows while busy.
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

abstract class DefaultDragHander implements SpringView.DragHander {

    final Context context;
    private final int rotationSrc;
    private final int minHeightDp;
    final int iconDp;
    private final String idleText;
    private final String pastText;
    private final String busyText;
    private ImageView progressView;
    private TextView textView;

    DefaultDragHander(Context context, int rotationSrc, int minHeightDp, int iconDp,
                      String idleText, String pastText, String busyText) {
        this.context = context;
        this.rotationSrc = rotationSrc;
        this.minHeightDp = minHeightDp;
        this.iconDp = iconDp;
        this.idleText = idleText;
        this.pastText = pastText;
        this.busyText = busyText;
    }

    /**
     * Builds a fresh row in code on each call and leaves the inflater and parent unused, where
     * SpringView's own handers inflate their layout from them.
     */
    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER);
        root.setMinimumHeight((int) (minHeightDp * density));
        int icon = (int) (iconDp * density);

        progressView = new ImageView(context);
        if (rotationSrc != 0) progressView.setImageResource(rotationSrc);
        progressView.setVisibility(View.GONE);
        root.addView(progressView, new LinearLayout.LayoutParams(icon, icon));

        textView = new TextView(context);
        textView.setText(idleText);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(0xFF777777);
        textView.setPadding((int) (8 * density), 0, 0, 0);
        root.addView(textView);
        return root;
    }

    @Override
    public void onLimitDes(View rootView, boolean pastLimit) {
        textView.setText(pastLimit ? pastText : idleText);
    }

    @Override
    public void onStartAnim() {
        if (textView == null) return;
        textView.setText(busyText);
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinishAnim() {
        if (textView == null) return;
        progressView.setVisibility(View.GONE);
        textView.setText(idleText);
    }
}
