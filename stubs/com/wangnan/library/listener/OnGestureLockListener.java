package com.wangnan.library.listener;

/**
 * Stand-in for GestureLockView's OnGestureLockListener (not served). A pattern is the string of
 * the touched points' numbers in touch order (points 0..8, row by row), e.g. "0125".
 */
public interface OnGestureLockListener {

    /** A finger went down on a point. */
    void onStarted();

    /** The pattern so far, each time a point is added. */
    void onProgress(String progress);

    /** The finger lifted: the whole pattern. */
    void onComplete(String result);
}
