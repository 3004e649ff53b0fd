package com.ralvato.you.jpush;

/**
 * How push notifications alert the user, as set in the push settings (PushConfigBean): with a
 * sound, with vibration, or both.
 */
public class JpushNotifi {
    private static boolean sound = true;
    private static boolean vibrate = true;

    public static void setSoundAndVibrate(boolean voice, boolean vibration) {
        sound = voice;
        vibrate = vibration;
        Logger.d("JpushNotifi", "notifications: sound " + voice + ", vibrate " + vibration);
    }
}
