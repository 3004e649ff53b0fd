/* Stand-in for PictureSelector's PreviewViewPager (the project's fork is not served). */
package com.luck.picture.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Stand-in for PictureSelector's PreviewViewPager (the project's fork is not served): a ViewPager
 * whose paging can be switched off (setCanScroll(false) while a burn-after-reading photo is held)
 * and that ignores the pointer-index errors a zooming child can cause.
 */
public class PreviewViewPager extends ViewPager {
    private boolean canScroll = true;

    public PreviewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canScroll) {
            return false;
        }
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
