package com.ralvato.you.jpush;

/**
 * How push notifications alert the user, as set in the push settings (PushConfigBean): with a
 * sound, with vibration, or both. No push service shows notifications here, so the setting is only
 * logged.
 */
public class JpushNotifi {

    public static void setSoundAndVibrate(boolean voice, boolean vibration) {
        Logger.d("JpushNotifi", "notifications: sound " + voice + ", vibrate " + vibration);
    }
}
