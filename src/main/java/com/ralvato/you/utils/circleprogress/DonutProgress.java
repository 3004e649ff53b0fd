/*
 * Each setter stores its value and calls invalidate, onMeasure makes the view square, and onDraw
 * rebuilds the ring from the current size on every pass. setProgress clamps progress to 0..max and
 * setMax applies that clamp again, so the drawn sweep never passes a full circle.
 */
package com.ralvato.you.utils.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as progress goes from 0 to max, with a text in its
 * middle: the given text, or else the progress followed by the suffix ("40%").
 */
public class DonutProgress extends View {

    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();

    private float progress = 0;
    private int max = 100;
    private String text = null;
    private String suffixText = "%";
    /**
     * Set once in the constructor to 4 dp. onDraw insets the ring by half of it because a stroke
     * is centred on the oval's edge, so the full line width stays inside the view.
     */
    private final float strokeWidth;

    public DonutProgress(Context context) {
        this(context, null);
    }

    public DonutProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = Utils.dp2px(getResources(), 4);
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setStrokeWidth(strokeWidth);
        unfinishedPaint.setColor(Color.rgb(204, 204, 204));
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setStrokeWidth(strokeWidth);
        finishedPaint.setStrokeCap(Paint.Cap.ROUND);
        finishedPaint.setColor(Color.rgb(0, 198, 204));
        textPaint.setColor(Color.rgb(0, 198, 204));
        textPaint.setTextSize(Utils.sp2px(getResources(), 14));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Clamped to 0..max.
     */
    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    /**
     * Values of 0 or less are ignored.
     */
    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            // Re-clamps the current progress against the new max: progress 80 followed by
            // setMax(50) becomes 50.
            setProgress(progress);
        }
    }

    /**
     * A text shown instead of the progress number; null or "" shows the number again.
     */
    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setSuffixText(String suffixText) {
        // Null becomes "" because concatenating a null String in onDraw would print "null" after
        // the number.
        this.suffixText = suffixText == null ? "" : suffixText;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an unspecified or loose measure spec, 48 dp is asked for. The smaller side wins so
        // the ring stays a circle: 200 wide and 120 tall measures 120 by 120.
        int fallback = (int) Utils.dp2px(getResources(), 48);
        int size = Math.min(resolveSize(fallback, widthMeasureSpec), resolveSize(fallback, heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = strokeWidth / 2;
        ring.set(half + getPaddingLeft(), half + getPaddingTop(),
                getWidth() - half - getPaddingRight(), getHeight() - half - getPaddingBottom());
        canvas.drawOval(ring, unfinishedPaint);
        // The sweep starts at -90 degrees, the top, and grows with progress/max: 25 of max 100
        // sweeps 90 degrees.
        canvas.drawArc(ring, -90, 360f * progress / max, false, finishedPaint);
        // The progress is cast to int, so 39.9 shows as "39%".
        String shown = TextUtils.isEmpty(text) ? (int) progress + suffixText : text;
        if (!TextUtils.isEmpty(shown)) {
            // Moving the baseline by half of (descent + ascent) centres the glyphs vertically on
            // the ring's centre.
            float y = ring.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(shown, ring.centerX(), y, textPaint);
        }
    }
}
