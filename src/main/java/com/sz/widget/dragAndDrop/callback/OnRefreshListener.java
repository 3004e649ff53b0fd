/*
 * Callback that starts a refresh once the pulled view has fully sprung back.
 */
package com.sz.widget.dragAndDrop.callback;

public interface OnRefreshListener {

    /**
     * 刷新 完全回弹后
     */
    public void onRefreshing();
}
