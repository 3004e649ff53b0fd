package io.agora.rtc.video;

import android.view.View;

/**
 * Stand-in for Agora RTC's VideoCanvas (the SDK needs its native libraries and Agora's servers):
 * the view a user's video is shown in, with its render mode and the user's id. No video flows here,
 * so nothing is kept.
 */
public class VideoCanvas {
    public static final int RENDER_MODE_HIDDEN = 1;

    public VideoCanvas(View view, int renderMode, int uid) {
    }
}
