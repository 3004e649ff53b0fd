/* Stand-in for PictureSelector's VoiceUtils (the project's fork is not served). */
package com.luck.picture.lib.tools;

import android.content.Context;
import android.media.AudioManager;

/**
 * Stand-in for PictureSelector's VoiceUtils (the project's fork is not served): the click sound
 * on selecting a medium, here the system's key-click effect, played only when enabled.
 */
public final class VoiceUtils {
    private VoiceUtils() {
    }

    public static void playVoice(Context context, boolean enableVoice) {
        if (!enableVoice || context == null) {
            return;
        }
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            am.playSoundEffect(AudioManager.FX_KEY_CLICK);
        }
    }
}
