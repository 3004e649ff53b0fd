/**
 * Stand-in for SpringView's DefaultHeader (not served): an arrow, a progress image and
 * a text line ("下拉刷新" / "松开刷新" / "正在刷新..."), built in code from the two drawables given.
 */
package com.liaoinstan.springview.container;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class DefaultHeader extends DefaultDragHander {

    private final int arrowSrc;
    private ImageView arrowView;

    public DefaultHeader(Context context, int rotationSrc, int arrowSrc) {
        super(context, rotationSrc, 60, 24, "下拉刷新", "松开刷新", "正在刷新...");
        this.arrowSrc = arrowSrc;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        LinearLayout root = (LinearLayout) super.getView(inflater, viewGroup);
        int icon = (int) (iconDp * context.getResources().getDisplayMetrics().density);
        arrowView = new ImageView(context);
        if (arrowSrc != 0) arrowView.setImageResource(arrowSrc);
        root.addView(arrowView, 0, new LinearLayout.LayoutParams(icon, icon));
        return root;
    }

    @Override
    public void onLimitDes(View rootView, boolean pastLimit) {
        super.onLimitDes(rootView, pastLimit);
        // The arrow flips at once, where SpringView's DefaultHeader turns it with a short rotate
        // animation.
        arrowView.setRotation(pastLimit ? 180f : 0f);
    }

    @Override
    public void onStartAnim() {
        super.onStartAnim();
        if (arrowView == null) return;
        arrowView.setVisibility(View.GONE);
    }

    @Override
    public void onFinishAnim() {
        super.onFinishAnim();
        if (arrowView == null) return;
        arrowView.setVisibility(View.VISIBLE);
        arrowView.setRotation(0f);
    }
}
