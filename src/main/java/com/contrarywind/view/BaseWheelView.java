/*
 * Declares the contract a wheel picker view must fulfil: reading and setting the accumulated
 * scroll offset, direct and gesture-driven smooth scrolling, item height and count, the initial
 * position, looping and selection callbacks. The nested enums name what triggered a smooth scroll
 * and the divider styles.
 */
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public abstract class BaseWheelView extends View {
    /**
     * Zero-padded two-digit labels for the values 0 through 9, indexed by the digit itself, so
     * TIME_NUM[5] gives "05".
     */
    protected static final String[] TIME_NUM = {"00", "01", "02", "03", "04", "05", "06", "07", "08", "09"};

    public BaseWheelView(Context context) {
        super(context);
    }

    public BaseWheelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWheelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaseWheelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public abstract boolean isLoop();

    public abstract void cancelFuture();

    public abstract float getTotalScrollY();

    /**
     * The ACTION argument tells the implementation which gesture, a click, fling or drag, started
     * the scroll.
     */
    public abstract void smoothScroll(ACTION action);

    public abstract void scrollBy(float v);

    public abstract float getItemHeight();

    public abstract int getInitPosition();

    public abstract int getItemsCount();

    public abstract void onItemSelected();

    public abstract void setTotalScrollY(float scrolledY);

    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    public enum DividerType {
        FILL, WRAP, CIRCLE
    }

}
