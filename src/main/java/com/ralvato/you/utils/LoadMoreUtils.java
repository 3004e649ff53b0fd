package com.ralvato.you.utils;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * Load-more for the paged lists (20 rows a page), as MyAdapter and FjRecycleAdapter do it inline:
 * call loadMore after every page has been put into the adapter; when the user reaches the end, the
 * next page number is handed to loadComplect.request.
 */
public class LoadMoreUtils {

    private static final int PAGE_SIZE = 20;

    /**
     * Receives the page number to load next.
     */
    public interface loadComplect {
        void request(int page);
    }

    private int page;

    public LoadMoreUtils(int page) {
        this.page = page;
    }

    /**
     * pageList is the page just loaded. The listener is set again on every call, so it sees the
     * latest page: fewer than 20 rows in the adapter, or an empty page, ends loading.
     */
    public void loadMore(final BaseQuickAdapter adapter, final RecyclerView recyclerView, final List pageList,
                         final loadComplect complect) {
        if (adapter == null) {
            return;
        }
        adapter.loadMoreComplete();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (recyclerView == null) {
                    return;
                }
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (adapter.getData().size() < PAGE_SIZE) {
                            adapter.loadMoreEnd(true);
                        } else if (CheckUtil.isEmpty(pageList)) {
                            adapter.loadMoreEnd(false);
                        } else {
                            page++;
                            complect.request(page);
                        }
                    }
                }, 1000);
            }
        }, recyclerView);
    }
}
