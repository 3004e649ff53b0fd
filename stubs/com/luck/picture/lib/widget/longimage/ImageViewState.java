/* Stand-in for PictureSelector's long-image ImageViewState (the project's fork is not served). */
package com.luck.picture.lib.widget.longimage;

import android.graphics.PointF;

import java.io.Serializable;

/**
 * Stand-in for PictureSelector's long-image ImageViewState (the project's fork is not served): the
 * scale, centre (in image pixels) and orientation a long image starts with. A scale of 0 or less
 * means "the view's own fit".
 */
public class ImageViewState implements Serializable {
    private final float scale;
    private final float centerX;
    private final float centerY;
    private final int orientation;

    public ImageViewState(float scale, PointF center, int orientation) {
        this.scale = scale;
        this.centerX = center == null ? 0 : center.x;
        this.centerY = center == null ? 0 : center.y;
        this.orientation = orientation;
    }

    public float getScale() {
        return scale;
    }

    public PointF getCenter() {
        return new PointF(centerX, centerY);
    }

    public int getOrientation() {
        return orientation;
    }
}
