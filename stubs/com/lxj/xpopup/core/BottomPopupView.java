/**
 * Stand-in for XPopup's BottomPopupView (not served): a full-width popup at the bottom of the
 * window. Unless the Builder said enableDrag(false), dragging the content down by more than a
 * third of its height closes it (when the view under the finger cannot scroll up itself).
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public class BottomPopupView extends BasePopupView {

    private final int touchSlop;
    private float downX, downY;
    private boolean dragging;

    public BottomPopupView(@NonNull Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    FrameLayout.LayoutParams createContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
    }

    private boolean dragEnabled() {
        return popupInfo == null || popupInfo.enableDrag;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!dragEnabled()) return super.onInterceptTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && shouldStartDrag(ev)) dragging = true;
                break;
            default:
                break;
        }
        return dragging || super.onInterceptTouchEvent(ev);
    }

    /** A downward move from inside the content, where nothing under the finger can scroll up. */
    private boolean shouldStartDrag(MotionEvent ev) {
        float dy = ev.getY() - downY;
        float dx = ev.getX() - downX;
        if (dy <= touchSlop || dy <= Math.abs(dx) || !isInsideContent(downX, downY)) return false;
        View content = getPopupContentView();
        float x = downX - content.getLeft(), y = downY - content.getTop() - content.getTranslationY();
        return !canScrollUpAt(content, x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // moves that no child took arrive here without passing onInterceptTouchEvent
        if (!dragging && dragEnabled() && event.getActionMasked() == MotionEvent.ACTION_MOVE
                && shouldStartDrag(event)) {
            dragging = true;
        }
        if (!dragging) return super.onTouchEvent(event);
        View content = getPopupContentView();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                content.setTranslationY(Math.max(0f, event.getY() - downY));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                boolean close = event.getActionMasked() == MotionEvent.ACTION_UP
                        && content.getTranslationY() > content.getHeight() / 3f;
                content.setTranslationY(0f);
                if (close) dismiss();
                break;
            default:
                break;
        }
        return true;
    }

    /** Whether a view under (x, y) — in {@code view}'s coordinates — can still scroll up. */
    private static boolean canScrollUpAt(View view, float x, float y) {
        if (view.getVisibility() != VISIBLE) return false;
        if (view.canScrollVertically(-1)) return true;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = x + view.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + view.getScrollY() - child.getTop() - child.getTranslationY();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScrollUpAt(child, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }
}
