package com.dingmouren.layoutmanagergroup.viewpager;

/** Stand-in for LayoutManagerGroup's OnViewPagerListener (not served): page events of a ViewPagerLayoutManager. */
public interface OnViewPagerListener {

    /** The first page is on screen. */
    void onInitComplete();

    /** The page at position left the screen; isNext tells the list was moving forward. */
    void onPageRelease(boolean isNext, int position);

    /** The list came to rest on position; isBottom tells it is the last one. */
    void onPageSelected(int position, boolean isBottom);
}
