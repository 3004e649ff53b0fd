/**
 * Stand-in for BaseRecyclerViewAdapterHelper 2.9's BaseItemDraggableAdapter (not served): the
 * project only uses it as the base class of its list adapters (MyQuickAdapter); it adds nothing
 * the project calls to BaseQuickAdapter.
 */
package com.chad.library.adapter.base;

import androidx.annotation.LayoutRes;

import java.util.List;

public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseItemDraggableAdapter(@LayoutRes int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
