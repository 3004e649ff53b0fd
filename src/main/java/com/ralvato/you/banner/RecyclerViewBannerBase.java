package com.ralvato.you.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A banner: a horizontal list that shows one page at a time, snaps to pages when swiped and,
 * while auto-playing, moves on to the next page (after the last back to the first) every few
 * seconds. A switch listener hears which page is current after each move.
 */
public abstract class RecyclerViewBannerBase extends FrameLayout {

    /**
     * Hears a page by its position: a click on it, or (as switch listener) that it became current.
     */
    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    private static final long INTERVAL_MS = 4000;

    protected final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private boolean autoPlaying = true;
    private int currentIndex = 0;
    private OnBannerItemClickListener switchListener = null;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            if (adapter != null && adapter.getItemCount() > 1) {
                recyclerView.smoothScrollToPosition((currentIndex + 1) % adapter.getItemCount());
            }
            schedule();
        }
    };

    public RecyclerViewBannerBase(Context context) {
        this(context, null);
    }

    public RecyclerViewBannerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    handler.removeCallbacks(next);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View page = snapHelper.findSnapView(layoutManager);
                    int position = page == null ? RecyclerView.NO_POSITION : layoutManager.getPosition(page);
                    if (position != RecyclerView.NO_POSITION && position != currentIndex) {
                        currentIndex = position;
                        if (switchListener != null) {
                            switchListener.onItemClick(position);
                        }
                    }
                    schedule();
                }
            }
        });
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The pages. The banner shows the current page of the new adapter.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
        if (adapter != null && currentIndex >= adapter.getItemCount()) {
            currentIndex = 0;
        }
        recyclerView.scrollToPosition(currentIndex);
        schedule();
    }

    public void setAutoPlaying(boolean autoPlaying) {
        this.autoPlaying = autoPlaying;
        schedule();
    }

    /**
     * Shows the page at index (negative counts as 0); the switch listener is not told.
     */
    public void setCurrentIndex(int index) {
        currentIndex = Math.max(0, index);
        recyclerView.scrollToPosition(currentIndex);
    }

    /**
     * Told the new page's position each time the banner moves to another page.
     */
    public void setOnSwitchItemListener(OnBannerItemClickListener listener) {
        switchListener = listener;
    }

    private void schedule() {
        handler.removeCallbacks(next);
        if (autoPlaying && isAttachedToWindow()) {
            handler.postDelayed(next, INTERVAL_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
