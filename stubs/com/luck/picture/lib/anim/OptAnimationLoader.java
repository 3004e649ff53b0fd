/* Stand-in for PictureSelector's OptAnimationLoader (the project's fork is not served). */
package com.luck.picture.lib.anim;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Stand-in for PictureSelector's OptAnimationLoader (the project's fork is not served): loads an
 * animation resource, or returns null when it can't be loaded.
 */
public final class OptAnimationLoader {
    private OptAnimationLoader() {
    }

    public static Animation loadAnimation(Context context, int id) {
        try {
            return AnimationUtils.loadAnimation(context, id);
        } catch (Exception e) {
            return null;
        }
    }
}
