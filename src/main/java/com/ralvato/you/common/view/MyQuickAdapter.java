/*
 * Drag-capable quick adapter that only sets up entry animations; subclasses supply row binding by
 * overriding convert.
 */
package com.ralvato.you.common.view;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MyQuickAdapter<T> extends BaseItemDraggableAdapter<T, BaseViewHolder> {
    public MyQuickAdapter(int layoutResId, List data) {
        super(layoutResId, data);
        initAdapter();
    }

    private void initAdapter() {
        // The first 10 rows appear without the load animation.
        setNotDoAnimationCount(10);
        // animation type 3: slide in from the bottom
        openLoadAnimation(3);
    }

    @Override
    protected void convert(BaseViewHolder helper, T item) {

    }
}
