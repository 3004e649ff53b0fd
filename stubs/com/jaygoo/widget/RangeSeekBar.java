/*
 * Stub of JayGoo's RangeSeekBar that draws the track, thumbs and labels itself and drags whichever
 * thumb is nearest the touch. It has none of the library's steps, tick marks, minimum interval or
 * thumb drawables.
 */
package com.jaygoo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.text.DecimalFormat;

/**
 * Stand-in for JayGoo's RangeSeekBar (not served): a horizontal bar with two thumbs (range
 * mode) or one (single mode) on a value range, drawn and dragged here. Each thumb is a
 * {@link SeekBar}; moves are reported to an {@link OnRangeChangedListener}. In XML it reads, when
 * they are declared as attrs (res/values/stub_ui2_attrs.xml), rsb_min, rsb_max, rsb_mode
 * (1 single, 2 range), rsb_progress_color and rsb_progress_default_color. Defaults: 0..100,
 * range mode.
 */
public class RangeSeekBar extends View {

    static final int MODE_SINGLE = 1;
    static final int MODE_RANGE = 2;

    private float min = 0f;
    private float max = 100f;
    private int mode = MODE_RANGE;
    private int progressColor = Color.parseColor("#27D3D0");
    private int progressDefaultColor = Color.parseColor("#D7D7D7");

    private final SeekBar leftSeekBar = new SeekBar(this);
    private final SeekBar rightSeekBar = new SeekBar(this);
    private OnRangeChangedListener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float thumbRadius;
    private final float trackHeight;
    private final float textSize;
    private SeekBar dragging;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        thumbRadius = dp(11);
        trackHeight = dp(3);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        readAttrs(context, attrs);
        if (max <= min) max = min + 1;
        leftSeekBar.value = min;
        rightSeekBar.value = max;
    }

    /**
     * Only the five rsb_ names in the switch take effect, and only when the app declares them as
     * attributes with resource ids. Any other rsb_ attribute the library reads, such as rsb_steps
     * or rsb_indicator_show_mode, is skipped here.
     */
    private void readAttrs(Context context, AttributeSet attrs) {
        if (attrs == null) return;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            int id = attrs.getAttributeNameResource(i);
            if (name == null || !name.startsWith("rsb_") || id == 0) continue;
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{id});
            try {
                switch (name) {
                    case "rsb_min": min = a.getFloat(0, min); break;
                    case "rsb_max": max = a.getFloat(0, max); break;
                    case "rsb_mode": mode = a.getInt(0, mode); break;
                    case "rsb_progress_color": progressColor = a.getColor(0, progressColor); break;
                    case "rsb_progress_default_color": progressDefaultColor = a.getColor(0, progressDefaultColor); break;
                    default: break;
                }
            } finally {
                a.recycle();
            }
        }
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    // ---- API used by the app ----

    public SeekBar getLeftSeekBar() {
        return leftSeekBar;
    }

    public SeekBar getRightSeekBar() {
        return rightSeekBar;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    /** Number pattern of both indicators, e.g. "0" for whole numbers. */
    public void setIndicatorTextDecimalFormat(String pattern) {
        DecimalFormat format = new DecimalFormat(pattern);
        leftSeekBar.indicatorTextDecimalFormat = format;
        rightSeekBar.indicatorTextDecimalFormat = format;
        invalidate();
    }

    /** Single mode: moves the thumb; range mode: the left thumb, with the right one at max. */
    public void setProgress(float value) {
        setProgress(value, max);
    }

    public void setProgress(float leftValue, float rightValue) {
        float l = clamp(Math.min(leftValue, rightValue));
        float r = clamp(Math.max(leftValue, rightValue));
        if (mode == MODE_SINGLE) {
            l = clamp(leftValue);
            r = max;
        }
        leftSeekBar.value = l;
        rightSeekBar.value = r;
        invalidate();
        if (listener != null) listener.onRangeChanged(this, leftSeekBar.value, rightSeekBar.value, false);
    }

    private float clamp(float v) {
        if (Float.isNaN(v)) return min;
        return Math.max(min, Math.min(max, v));
    }

    // ---- measuring and drawing ----

    private float indicatorSpace() {
        return textSize + dp(8);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) Math.ceil(indicatorSpace() + thumbRadius * 2 + dp(4)) + getPaddingTop() + getPaddingBottom();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius + dp(1);
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius - dp(1);
    }

    private float centerY() {
        float top = getPaddingTop() + indicatorSpace();
        float bottom = getHeight() - getPaddingBottom();
        return top + Math.max(thumbRadius, (bottom - top) / 2f);
    }

    private float xOf(float value) {
        return trackLeft() + (value - min) / (max - min) * (trackRight() - trackLeft());
    }

    private float valueOf(float x) {
        float width = trackRight() - trackLeft();
        if (width <= 0) return min;
        return clamp(min + (x - trackLeft()) / width * (max - min));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = centerY();
        float half = trackHeight / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(progressDefaultColor);
        rect.set(trackLeft(), cy - half, trackRight(), cy + half);
        canvas.drawRoundRect(rect, half, half, paint);

        float lx = mode == MODE_SINGLE ? trackLeft() : xOf(leftSeekBar.value);
        float rx = mode == MODE_SINGLE ? xOf(leftSeekBar.value) : xOf(rightSeekBar.value);
        paint.setColor(progressColor);
        rect.set(lx, cy - half, rx, cy + half);
        canvas.drawRoundRect(rect, half, half, paint);

        drawThumb(canvas, leftSeekBar, cy);
        if (mode == MODE_RANGE) drawThumb(canvas, rightSeekBar, cy);
    }

    private void drawThumb(Canvas canvas, SeekBar bar, float cy) {
        float x = xOf(bar.value);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // Each thumb is a fixed white circle with a one-dp outline in the track's default color,
        // where the library draws rsb_thumb_drawable or its own default thumb image.
        canvas.drawCircle(x, cy, thumbRadius, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        paint.setColor(progressDefaultColor);
        canvas.drawCircle(x, cy, thumbRadius, paint);

        // The indicator is always shown in range mode and while dragging in single mode.
        if (mode == MODE_RANGE || dragging == bar) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(progressColor);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(bar.getIndicatorText(), x, cy - thumbRadius - dp(4), paint);
        }
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float x = event.getX();
                if (mode == MODE_SINGLE) {
                    dragging = leftSeekBar;
                } else {
                    float dl = Math.abs(x - xOf(leftSeekBar.value));
                    float dr = Math.abs(x - xOf(rightSeekBar.value));
                    if (dl == dr) {
                        dragging = x < xOf(leftSeekBar.value) ? leftSeekBar : rightSeekBar;
                    } else {
                        dragging = dl < dr ? leftSeekBar : rightSeekBar;
                    }
                }
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTrackingTouch(this, dragging == leftSeekBar);
                moveTo(x);
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (dragging != null) moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != null) {
                    boolean isLeft = dragging == leftSeekBar;
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) moveTo(event.getX());
                    dragging = null;
                    invalidate();
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                    if (listener != null) listener.onStopTrackingTouch(this, isLeft);
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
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

    private void moveTo(float x) {
        float v = valueOf(x);
        if (dragging == leftSeekBar) {
            leftSeekBar.value = mode == MODE_RANGE ? Math.min(v, rightSeekBar.value) : v;
        } else {
            rightSeekBar.value = Math.max(v, leftSeekBar.value);
        }
        invalidate();
        if (listener != null) listener.onRangeChanged(this, leftSeekBar.value, rightSeekBar.value, true);
    }
}
