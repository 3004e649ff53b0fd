package com.umeng.socialize.media;

import android.content.Context;

/**
 * Stand-in for Umeng share's UMImage (the share SDK needs the platforms' apps and Umeng's servers):
 * a share card's picture, from a resource or a URL. The share stand-in hands the link on as text
 * through the system share sheet, which carries no card picture, so nothing of it is kept.
 */
public class UMImage {
    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
