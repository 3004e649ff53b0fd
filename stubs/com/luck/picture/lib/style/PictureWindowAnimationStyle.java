/* Stand-in for PictureSelector's window animation style (the project's fork is not served). */
package com.luck.picture.lib.style;

/**
 * Stand-in for PictureSelector's window animation style (the project's fork is not served): the
 * exit animation the preview screen uses when one is configured (0 = none configured).
 */
public class PictureWindowAnimationStyle {
    public int activityPreviewExitAnimation;
}
