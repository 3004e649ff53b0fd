package com.xl.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the xl MyRatingBar (not served): a row of five stars drawn here. setStar shows a
 * rating (fractions fill part of a star); when clickable, a tap sets the rating to the tapped
 * star, and when touchable, dragging does; user changes go to the OnRatingChangeListener.
 */
public class MyRatingBar extends View {

    /** Hears ratings the user sets. */
    public interface OnRatingChangeListener {
        void onRatingChange(MyRatingBar ratingBar, float RatingCount);
    }

    private static final int STAR_COUNT = 5;

    private float star;
    private boolean mClickable = true;
    private boolean mTouchable = true;
    private OnRatingChangeListener onRatingChangeListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final float starSize;
    private final float starPadding;
    private int fillColor = Color.parseColor("#FFB400");
    private int emptyColor = Color.parseColor("#E0E0E0");

    public MyRatingBar(Context context) {
        this(context, null);
    }

    public MyRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        starSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        starPadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
    }

    /** Shows the rating (0..5). */
    public void setStar(float star) {
        this.star = Math.max(0f, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public void setmClickable(boolean clickable) {
        this.mClickable = clickable;
    }

    public void setmTouchable(boolean touchable) {
        this.mTouchable = touchable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    // ---- measuring and drawing ----

    private float size() {
        float fit = (getWidth() - getPaddingLeft() - getPaddingRight() - starPadding * (STAR_COUNT - 1)) / STAR_COUNT;
        float tall = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(1f, Math.min(starSize, Math.min(fit, tall)));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = (int) Math.ceil(starSize * STAR_COUNT + starPadding * (STAR_COUNT - 1)) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(starSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float s = size();
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - s) / 2f;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (s + starPadding);
            buildStar(left, top, s);
            paint.setColor(emptyColor);
            canvas.drawPath(starPath, paint);
            float part = Math.max(0f, Math.min(1f, star - i));
            if (part > 0f) {
                canvas.save();
                canvas.clipRect(left, top, left + s * part, top + s);
                paint.setColor(fillColor);
                canvas.drawPath(starPath, paint);
                canvas.restore();
            }
        }
    }

    /** A five-pointed star in the square (left, top, size). */
    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f + size * 0.05f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            double angle = Math.toRadians(-90 + k * 36);
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) starPath.moveTo(x, y); else starPath.lineTo(x, y);
        }
        starPath.close();
    }

    // ---- touch ----

    private float starAt(float x) {
        float s = size();
        float pos = (x - getPaddingLeft()) / (s + starPadding);
        return Math.max(0f, Math.min(STAR_COUNT, (float) Math.ceil(pos)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mClickable && !mTouchable) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mTouchable) userSet(starAt(event.getX()));
                return true;
            case MotionEvent.ACTION_UP:
                if (mClickable || mTouchable) userSet(starAt(event.getX()));
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void userSet(float value) {
        if (value == star) return;
        setStar(value);
        if (onRatingChangeListener != null) onRatingChangeListener.onRatingChange(this, star);
    }
}
