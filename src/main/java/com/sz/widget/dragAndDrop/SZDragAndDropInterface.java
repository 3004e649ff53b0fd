package com.sz.widget.dragAndDrop;

/**
 * 自定义下拉刷新的，需要实现的接口
 */
public interface SZDragAndDropInterface {
    /**
     * 告诉自定义的刷新头 , 它的检查内容
     */
    public boolean isReady();
    /**
     * 头的状态改变，
     * 这里可以做一些动画
     */
    public void changeRefreshView(int progress);

    /**
     * 头的状态改变，
     * 这里可以做一些动画
     * 在ActionUp事件中调用，这里可以做一些收尾动画
     */
    public void changeRefreshViewOnActionUp(int progress);
    /**
     * 刷新结束的时候，调用
     */
    public void onRefreshComplete();

    /**
     * 改变头的位置
     */
    public void changeHeader(int top);


    /**
     * 头 是否已经显示
     * 头在复原的过程中，会很复杂
     * 所以可能要记一下头是否显示出来了
     */
    public boolean isHeaderReady();

    /**
     * It takes no arguments, so the implementation must keep any position it restores to.
     */
    public void resetHeader();

    /**
     * Interface methods are implicitly public, like the others here.
     */
    boolean isRefreshing();
}
