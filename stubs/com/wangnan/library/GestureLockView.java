package com.wangnan.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.wangnan.library.listener.OnGestureLockListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for wangnan's GestureLockView (not served): a square 3x3 grid of points that the user
 * joins with one stroke. The points are numbered 0..8 row by row; passing straight over a point
 * between two joined ones joins it too. The listener hears the start, each new point and the
 * finished pattern; the drawn pattern stays until clearView() or the next stroke.
 */
public class GestureLockView extends View {

    private static final int SIZE = 3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> path = new ArrayList<>();
    private final boolean[] chosen = new boolean[SIZE * SIZE];
    private OnGestureLockListener listener;
    private boolean tracking;
    private boolean finished;
    private float fingerX;
    private float fingerY;
    private int normalColor = Color.parseColor("#CCCCCC");
    private int chosenColor = Color.parseColor("#27D3D0");

    public GestureLockView(Context context) {
        this(context, null);
    }

    public GestureLockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setGestureLockListener(OnGestureLockListener listener) {
        this.listener = listener;
    }

    /** Removes the drawn pattern. */
    public void clearView() {
        path.clear();
        for (int i = 0; i < chosen.length; i++) chosen[i] = false;
        tracking = false;
        finished = false;
        invalidate();
    }

    // ---- geometry ----

    private float cell() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.min(w, h) / (float) SIZE;
    }

    private float left() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        return getPaddingLeft() + (w - cell() * SIZE) / 2f;
    }

    private float top() {
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        return getPaddingTop() + (h - cell() * SIZE) / 2f;
    }

    private float cx(int point) {
        return left() + cell() * (point % SIZE + 0.5f);
    }

    private float cy(int point) {
        return top() + cell() * (point / SIZE + 0.5f);
    }

    private float radius() {
        return cell() * 0.3f;
    }

    private int pointAt(float x, float y) {
        float r = radius();
        for (int i = 0; i < SIZE * SIZE; i++) {
            float dx = x - cx(i);
            float dy = y - cy(i);
            if (dx * dx + dy * dy <= r * r) return i;
        }
        return -1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int fallback = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280, getResources().getDisplayMetrics()));
        int w = resolveSize(fallback, widthMeasureSpec);
        int h = resolveSize(fallback, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) h = Math.min(w, h == 0 ? w : h);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) w = Math.min(w, h);
        setMeasuredDimension(w, h);
    }

    // ---- drawing ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float r = radius();
        float stroke = Math.max(2f, r / 10f);
        paint.setStrokeWidth(stroke);

        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(chosenColor);
        for (int i = 1; i < path.size(); i++) {
            canvas.drawLine(cx(path.get(i - 1)), cy(path.get(i - 1)), cx(path.get(i)), cy(path.get(i)), paint);
        }
        if (tracking && !path.isEmpty()) {
            int last = path.get(path.size() - 1);
            canvas.drawLine(cx(last), cy(last), fingerX, fingerY, paint);
        }

        for (int i = 0; i < SIZE * SIZE; i++) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx(i), cy(i), r, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(chosen[i] ? chosenColor : normalColor);
            canvas.drawCircle(cx(i), cy(i), r, paint);
            if (chosen[i]) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(cx(i), cy(i), r / 3f, paint);
            }
        }
    }

    // ---- touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (finished) clearView();
                fingerX = x;
                fingerY = y;
                int first = pointAt(x, y);
                if (first < 0) return true;
                tracking = true;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStarted();
                add(first);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                fingerX = x;
                fingerY = y;
                if (!tracking) {
                    int p = pointAt(x, y);
                    if (p < 0) return true;
                    tracking = true;
                    if (listener != null) listener.onStarted();
                    add(p);
                } else {
                    int p = pointAt(x, y);
                    if (p >= 0 && !chosen[p]) add(p);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (tracking) {
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                    if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                        clearView();
                        return true;
                    }
                    tracking = false;
                    finished = true;
                    invalidate();
                    performClick();
                    if (listener != null) listener.onComplete(pattern());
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

    /** Adds a point, and first the one straight between it and the last point when not joined yet. */
    private void add(int point) {
        if (!path.isEmpty()) {
            int last = path.get(path.size() - 1);
            int r1 = last / SIZE, c1 = last % SIZE, r2 = point / SIZE, c2 = point % SIZE;
            if ((r1 + r2) % 2 == 0 && (c1 + c2) % 2 == 0) {
                int middle = (r1 + r2) / 2 * SIZE + (c1 + c2) / 2;
                if (middle != last && middle != point && !chosen[middle]) addOne(middle);
            }
        }
        addOne(point);
    }

    private void addOne(int point) {
        chosen[point] = true;
        path.add(point);
        if (listener != null) listener.onProgress(pattern());
    }

    private String pattern() {
        StringBuilder sb = new StringBuilder();
        for (int p : path) sb.append(p);
        return sb.toString();
    }
}
