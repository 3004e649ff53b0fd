/**
 * Stand-in for SpringView (liaoinstan, not served): a FrameLayout that holds one content child
 * and adds pull-to-refresh and pull-to-load-more. Pulling the content down (when it cannot
 * scroll up) past the header's height, or callFresh(), shows the header and calls
 * OnFreshListener.onRefresh(); pulling up at the end past the footer's height (when the footer is
 * enabled) calls onLoadmore(). onFinishFreshAndLoad() hides header/footer again.
 */
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SpringView extends FrameLayout {

    /** Called back when the user (or the code) asks for a refresh or the next page. */
    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /** A header or footer: its view and how it shows the pull's progress. */
    public interface DragHander {
        View getView(LayoutInflater inflater, ViewGroup viewGroup);

        /** The pull went past (true) or back under (false) the distance that triggers it. */
        void onLimitDes(View rootView, boolean pastLimit);

        /** Refresh / load started. */
        void onStartAnim();

        /** Refresh / load finished. */
        void onFinishAnim();
    }

    private static final int IDLE = 0, PULL_DOWN = 1, PULL_UP = 2, REFRESHING = 3, LOADING = 4;
    private static final float DRAG_RATE = 0.5f;

    private final int touchSlop;
    private OnFreshListener listener;
    private DragHander header, footer;
    private View headerView, footerView, contentView;
    private boolean enableFooter = true;
    private int state = IDLE;
    private float downX, downY;
    private boolean pastLimit;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(DragHander header) {
        if (headerView != null) removeView(headerView);
        this.header = header;
        headerView = header == null ? null : header.getView(LayoutInflater.from(getContext()), this);
        if (headerView != null) addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setFooter(DragHander footer) {
        if (footerView != null) removeView(footerView);
        this.footer = footer;
        footerView = footer == null ? null : footer.getView(LayoutInflater.from(getContext()), this);
        if (footerView != null) addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setEnableFooter(boolean enableFooter) {
        this.enableFooter = enableFooter;
        if (footerView != null) footerView.setVisibility(enableFooter ? VISIBLE : GONE);
    }

    /** Shows the header and calls onRefresh() (ignored while a refresh/load is running). */
    public void callFresh() {
        if (state == REFRESHING || state == LOADING) return;
        startRefresh();
    }

    /** callFresh() once the view is attached and laid out. */
    public void callFreshDelay() {
        post(this::callFresh);
    }

    /** Ends a refresh or load: hides the header/footer again. */
    public void onFinishFreshAndLoad() {
        if (state == REFRESHING && header != null) header.onFinishAnim();
        if (state == LOADING && footer != null) footer.onFinishAnim();
        state = IDLE;
        pastLimit = false;
        scrollTo(0, 0);
    }

    private void startRefresh() {
        state = REFRESHING;
        if (header != null) header.onStartAnim();
        scrollTo(0, -headerHeight());
        if (listener != null) listener.onRefresh();
    }

    private void startLoadMore() {
        state = LOADING;
        if (footer != null) footer.onStartAnim();
        scrollTo(0, footerHeight());
        if (listener != null) listener.onLoadmore();
    }

    private int headerHeight() {
        return headerView == null ? 0 : headerView.getMeasuredHeight();
    }

    private int footerHeight() {
        return footerView == null || !enableFooter ? 0 : footerView.getMeasuredHeight();
    }

    private View content() {
        if (contentView != null && contentView.getParent() == this) return contentView;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                contentView = child;
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left, height = bottom - top;
        if (headerView != null) headerView.layout(0, -headerView.getMeasuredHeight(), width, 0);
        if (footerView != null) footerView.layout(0, height, width, height + footerView.getMeasuredHeight());
        if (state == REFRESHING) scrollTo(0, -headerHeight());
        if (state == LOADING) scrollTo(0, footerHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (state != IDLE) break;
                float dy = ev.getY() - downY, dx = ev.getX() - downX;
                if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) break;
                if (startPull(dy)) return true;
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = (event.getY() - downY) * DRAG_RATE;
                if (state == IDLE && Math.abs(dy) > touchSlop) startPull(dy);
                if (state == PULL_DOWN) {
                    float pull = Math.max(0f, dy);
                    scrollTo(0, (int) -pull);
                    updateLimit(header, headerView, pull >= headerHeight());
                } else if (state == PULL_UP) {
                    float pull = Math.max(0f, -dy);
                    scrollTo(0, (int) pull);
                    updateLimit(footer, footerView, pull >= footerHeight());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean trigger = pastLimit && event.getActionMasked() == MotionEvent.ACTION_UP;
                pastLimit = false;
                if (state == PULL_DOWN) {
                    if (trigger) {
                        startRefresh();
                    } else {
                        state = IDLE;
                        scrollTo(0, 0);
                    }
                } else if (state == PULL_UP) {
                    if (trigger) {
                        startLoadMore();
                    } else {
                        state = IDLE;
                        scrollTo(0, 0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /** A pull down at the top or up at the end starts in the direction of dy, when the content can't scroll that way. */
    private boolean startPull(float dy) {
        View content = content();
        if (dy > 0 && headerView != null && (content == null || !content.canScrollVertically(-1))) {
            state = PULL_DOWN;
        } else if (dy < 0 && enableFooter && footerView != null
                && (content == null || !content.canScrollVertically(1))) {
            state = PULL_UP;
        }
        return state != IDLE;
    }

    private void updateLimit(DragHander hander, View view, boolean past) {
        if (past != pastLimit) {
            pastLimit = past;
            if (hander != null) hander.onLimitDes(view, past);
        }
    }
}
