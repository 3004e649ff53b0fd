package io.agora.rtc.video;

import android.view.View;

/**
 * Stand-in for Agora RTC's VideoCanvas (the SDK needs its native libraries and Agora's servers):
 * the view a user's video is shown in, with its render mode and the user's id.
 */
public class VideoCanvas {
    public static final int RENDER_MODE_HIDDEN = 1;
    public static final int RENDER_MODE_FIT = 2;

    public View view;
    public int renderMode;
    public int uid;

    public VideoCanvas(View view) {
        this(view, RENDER_MODE_HIDDEN, 0);
    }

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
