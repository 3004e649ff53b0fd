/**
 * Stand-in for TUIKit's AudioPlayer (vendor UI kit not available). This stand-in has no voice
 * messages, so nothing plays through it and stopPlay has nothing to stop.
 */
package com.tencent.qcloud.tim.uikit.component;

public class AudioPlayer {
    private static final AudioPlayer INSTANCE = new AudioPlayer();

    public static AudioPlayer getInstance() {
        return INSTANCE;
    }

    public void stopPlay() {
    }
}
