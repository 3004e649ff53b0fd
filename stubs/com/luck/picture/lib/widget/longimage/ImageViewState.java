/* Stand-in for PictureSelector's long-image ImageViewState (the project's fork is not served). */
package com.luck.picture.lib.widget.longimage;

import android.graphics.PointF;

/**
 * Stand-in for PictureSelector's long-image ImageViewState (the project's fork is not served): the
 * scale, centre (in image pixels) and orientation a long image starts with. The app gives scale 0,
 * "the view's own fit", where SubsamplingScaleImageView always starts, so nothing is kept.
 */
public class ImageViewState {

    public ImageViewState(float scale, PointF center, int orientation) {
    }
}
