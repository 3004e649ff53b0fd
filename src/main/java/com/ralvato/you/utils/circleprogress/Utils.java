/*
 * Converts density-independent (dp) and scale-independent (sp) sizes to pixels, using the display
 * metrics of the given resources.
 */
package com.ralvato.you.utils.circleprogress;

import android.content.res.Resources;

public final class Utils {
    private Utils() {
    }

    public static float dp2px(Resources resources, float dp) {
        final float scale = resources.getDisplayMetrics().density;
        // At density 2.0, 10 dp gives 10 * 2 + 0.5 = 20.5.
        return dp * scale + 0.5f;
    }

    public static float sp2px(Resources resources, float sp) {
        final float scale = resources.getDisplayMetrics().scaledDensity;
        return sp * scale;
    }

}
