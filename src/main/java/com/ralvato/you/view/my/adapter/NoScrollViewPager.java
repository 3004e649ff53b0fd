/*
 * A ViewPager whose page changes only through code: touch interception, touch handling and key
 * paging all return false, so swipes and arrow keys do nothing. setCurrentItem animates a move
 * only between neighbouring pages and jumps for any other move.
 */
package com.ralvato.you.view.my.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public final class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item) {
        // With 5 pages, moving from page 2 to item 3 scrolls smoothly and moving to item 4 jumps.
        // From page 0 only item 1 scrolls, and from page 4 only item 3 scrolls.
        int currentItem = getCurrentItem();
        // 只有相邻页之间切换时才使用滑动动画
        super.setCurrentItem(item,
                currentItem == 0 ?
                        item == (currentItem + 1) :
                        currentItem == (this.getCount() - 1) ?
                                item == (currentItem - 1) :
                                Math.abs(currentItem - item) == 1);
    }

    public int getCount() {
        PagerAdapter adapter = this.getAdapter();
        if (adapter != null) {
            return adapter.getCount();
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean executeKeyEvent(@NonNull KeyEvent event) {
        // 禁止按键翻页
        return false;
    }
}
