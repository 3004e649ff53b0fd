/* Stand-in for PictureSelector's PhotoView tap listener (the project's fork is not served). */
package com.luck.picture.lib.photoview;

import android.view.View;

/** Stand-in for PictureSelector's PhotoView tap listener (the project's fork is not served). */
public interface OnViewTapListener {
    /** A single tap anywhere on the view, at (x, y) in view coordinates. */
    void onViewTap(View view, float x, float y);
}
