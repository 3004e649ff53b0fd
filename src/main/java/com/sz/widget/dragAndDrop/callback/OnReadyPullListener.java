/*
 * Callback a pull view asks to decide whether dragging may start.
 */
package com.sz.widget.dragAndDrop.callback;

public interface OnReadyPullListener {

    /**
     * pull的时候是否打开拖动效果
     */
    public boolean isReady();
}
