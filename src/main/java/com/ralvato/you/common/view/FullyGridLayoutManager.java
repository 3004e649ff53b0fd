package com.ralvato.you.common.view;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid that lays out all its items at full height and does not scroll itself, for lists inside
 * a scrolling page or dialog: the page scrolls, the grid grows with its items.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }

    /**
     * A vertical grid of spanCount columns.
     */
    public static GridLayoutManager getDefaultManager(Context context, int spanCount) {
        return new FullyGridLayoutManager(context, spanCount);
    }
}
