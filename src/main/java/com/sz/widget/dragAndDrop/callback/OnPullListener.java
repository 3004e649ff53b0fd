/*
 * Callback for drag-to-pull views, reporting the scroll offset during a pull and the release.
 */
package com.sz.widget.dragAndDrop.callback;

public interface OnPullListener {

    /**
     * View滚动过程回调
     */
    public void onPull(int scrollOffset);

    /**
     * View回弹回调
     */
    public void onRelease();
}
