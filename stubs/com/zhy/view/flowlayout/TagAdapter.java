package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for hongyang's TagAdapter (not served): gives a {@link TagFlowLayout} one view per
 * item and hears when a tag is selected or unselected.
 */
public abstract class TagAdapter<T> {

    private final List<T> data;

    public TagAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    public int getCount() {
        return data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** The view of one tag. */
    public abstract View getView(FlowLayout parent, int position, T t);

    /** Called after the tag at position became selected; view is the view from getView. */
    public void onSelected(int position, View view) {
    }

    /** Called after the tag at position was unselected; view is the view from getView. */
    public void unSelected(int position, View view) {
    }
}
