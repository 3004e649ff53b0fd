/*
 * Drives a text wheel from a list of strings through the project's BaseWheelView hooks. Drags
 * shift totalScrollY, while a fling or a release runs the OverScroller frame by frame on the
 * animation loop. A finished scroll snaps to the nearest row and reports that row's index. The
 * middle item is initPosition plus the scroll rounded to whole rows, wrapped when looping and
 * clamped otherwise.
 */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android-PickerView's WheelView (not served), built on the project's
 * {@link BaseWheelView}: a vertical wheel of text items; the one in the middle band is the
 * selected one. It is dragged or flung and then snaps to an item; a tap on an item above or below
 * turns the wheel to it. It may loop (cyclic). The selected index goes to the
 * OnItemSelectedListener when the wheel comes to rest.
 */
public class WheelView extends BaseWheelView {

    /** Hears the index the wheel came to rest on. */
    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private List<String> items = new ArrayList<>();
    private String label;
    private boolean loop;
    private int visibleCount = 7;
    private int textColorCenter = Color.parseColor("#2A2A2A");
    private int textColorOut = Color.parseColor("#A8A8A8");
    private int dividerColor = Color.parseColor("#D5D5D5");
    private OnItemSelectedListener onItemSelectedListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float textSize;
    private float itemHeight;
    private int initPosition;
    private float totalScrollY;

    private final OverScroller scroller;
    private final GestureDetector gestureDetector;
    private final int touchSlop;
    private float lastY;
    private float downY;
    private boolean flung;
    private ACTION running;
    private float clickTarget;

    private final Runnable stepper = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                setTotalScrollY(scroller.getCurrY());
                postOnAnimation(this);
                return;
            }
            ACTION done = running;
            running = null;
            if (done == ACTION.FLING) {
                smoothScroll(ACTION.DAGGLE);
            } else if (done != null) {
                onItemSelected();
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        itemHeight = textSize * 2.2f;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        scroller = new OverScroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                fling(velocityY);
                return true;
            }
        });
    }

    // ---- configuration used by the pickers ----

    public void setItems(List<String> items) {
        cancelFuture();
        this.items = items == null ? new ArrayList<String>() : new ArrayList<>(items);
        initPosition = clampIndex(initPosition);
        totalScrollY = 0;
        invalidate();
    }

    public void setCurrentItem(int index) {
        cancelFuture();
        initPosition = clampIndex(index);
        totalScrollY = 0;
        invalidate();
    }

    /** Index of the item in the middle band. */
    public int getCurrentItem() {
        int n = items.size();
        if (n == 0) return 0;
        int index = initPosition + Math.round(totalScrollY / itemHeight);
        return loop ? Math.floorMod(index, n) : Math.max(0, Math.min(n - 1, index));
    }

    public void setCyclic(boolean cyclic) {
        this.loop = cyclic;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        this.textColorCenter = color;
        invalidate();
    }

    /** Number of rows shown; made odd so one row sits in the middle. */
    public void setItemsVisibleCount(int count) {
        if (count < 3) count = 3;
        if (count % 2 == 0) count += 1;
        this.visibleCount = count;
        requestLayout();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    /** Text of a number on a wheel: two digits below 10 ("00".."09"), as the time wheels show them. */
    public static String numberText(int value) {
        return value >= 0 && value < TIME_NUM.length ? TIME_NUM[value] : String.valueOf(value);
    }

    private int clampIndex(int index) {
        int n = items.size();
        if (n == 0) return 0;
        return Math.max(0, Math.min(n - 1, index));
    }

    // ---- BaseWheelView ----

    @Override
    public boolean isLoop() {
        return loop;
    }

    @Override
    public void cancelFuture() {
        removeCallbacks(stepper);
        scroller.forceFinished(true);
        running = null;
    }

    @Override
    public float getTotalScrollY() {
        return totalScrollY;
    }

    @Override
    public void setTotalScrollY(float scrolledY) {
        totalScrollY = limit(scrolledY);
        invalidate();
    }

    @Override
    public void smoothScroll(ACTION action) {
        cancelFuture();
        float target;
        if (action == ACTION.CLICK) {
            target = limit(clickTarget);
        } else {
            target = limit(Math.round(totalScrollY / itemHeight) * itemHeight);
        }
        running = action == ACTION.FLING ? ACTION.DAGGLE : action;
        int from = Math.round(totalScrollY);
        scroller.startScroll(0, from, 0, Math.round(target) - from, 200);
        postOnAnimation(stepper);
    }

    @Override
    public void scrollBy(float v) {
        setTotalScrollY(totalScrollY + v);
    }

    @Override
    public float getItemHeight() {
        return itemHeight;
    }

    @Override
    public int getInitPosition() {
        return initPosition;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public void onItemSelected() {
        totalScrollY = limit(Math.round(totalScrollY / itemHeight) * itemHeight);
        invalidate();
        // The listener is called at once on this thread. The library posts it to its handler after
        // a short delay.
        if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(getCurrentItem());
    }

    /** Keeps a non-looping wheel between its first and last item. */
    private float limit(float scrollY) {
        if (loop || items.isEmpty()) return scrollY;
        float min = -initPosition * itemHeight;
        float max = (items.size() - 1 - initPosition) * itemHeight;
        return Math.max(min, Math.min(max, scrollY));
    }

    private void fling(float velocityY) {
        cancelFuture();
        flung = true;
        int minY = loop ? Integer.MIN_VALUE / 2 : Math.round(-initPosition * itemHeight);
        int maxY = loop ? Integer.MAX_VALUE / 2 : Math.round((items.size() - 1 - initPosition) * itemHeight);
        scroller.fling(0, Math.round(totalScrollY), 0, Math.round(-velocityY), 0, 0, minY, maxY);
        running = ACTION.FLING;
        postOnAnimation(stepper);
    }

    // ---- measuring and drawing ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rows = visibleCount;
        int available = getResources().getDisplayMetrics().heightPixels * 3 / 5;
        while (rows > 3 && rows * itemHeight > available) rows -= 2;
        int wantedHeight = Math.round(rows * itemHeight) + getPaddingTop() + getPaddingBottom();
        float widest = 0;
        for (String s : items) widest = Math.max(widest, paint.measureText(s));
        if (label != null) widest += paint.measureText(label) * 2;
        int wantedWidth = Math.round(widest + textSize * 2) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    private String textAt(int index) {
        int n = items.size();
        if (n == 0) return null;
        if (loop) index = Math.floorMod(index, n);
        if (index < 0 || index >= n) return null;
        return items.get(index);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        float half = itemHeight / 2f;

        paint.setColor(dividerColor);
        paint.setStrokeWidth(Math.max(1f, textSize / 16f));
        canvas.drawLine(0, centerY - half, getWidth(), centerY - half, paint);
        canvas.drawLine(0, centerY + half, getWidth(), centerY + half, paint);

        int first = (int) Math.floor(totalScrollY / itemHeight);
        float frac = totalScrollY - first * itemHeight;
        int reach = (int) Math.ceil(getHeight() / 2f / itemHeight) + 1;
        Paint.FontMetrics fm = paint.getFontMetrics();
        float baselineShift = -(fm.ascent + fm.descent) / 2f;
        for (int k = -reach; k <= reach; k++) {
            String text = textAt(initPosition + first + k);
            if (text == null) continue;
            float y = centerY + k * itemHeight - frac;
            float distance = Math.abs(y - centerY);
            boolean center = distance < half;
            paint.setColor(center ? textColorCenter : textColorOut);
            float fade = Math.max(0.2f, 1f - distance / (getHeight() / 2f + itemHeight));
            paint.setAlpha(Math.round(255 * (center ? 1f : fade)));
            canvas.drawText(text, centerX, y + baselineShift, paint);
        }
        paint.setAlpha(255);
        if (label != null && !label.isEmpty()) {
            String current = textAt(getCurrentItem());
            float textHalf = current == null ? 0 : paint.measureText(current) / 2f;
            paint.setColor(textColorCenter);
            paint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(label, centerX + textHalf + textSize / 4f, centerY + baselineShift, paint);
            paint.setTextAlign(Paint.Align.CENTER);
        }
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        flung = false;
        boolean handled = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = event.getY();
                downY = lastY;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollBy(lastY - event.getY());
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                if (flung || handled && running == ACTION.FLING) return true;
                if (event.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(event.getY() - downY) < touchSlop) {
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    clickTarget = (Math.round(totalScrollY / itemHeight) + rows) * itemHeight;
                    performClick();
                    smoothScroll(ACTION.CLICK);
                } else {
                    smoothScroll(ACTION.DAGGLE);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
