package com.ralvato.you.view.chat;

import android.app.Activity;
import android.content.Intent;

/**
 * Shows a location received in chat (MapHolder through ChatFragment.openMap). It is the large map
 * of AllScreenMapActivity: the map centred on the point with a marker titled with the address, the
 * place name in the city line and the navigation button; only the launch differs, because a chat
 * message carries the coordinates as text.
 */
public class FindMapActivity extends AllScreenMapActivity {

    /**
     * lat and lng are the texts of the map message. A text that is missing or not a number counts
     * as 0, as a missing extra does in AllScreenMapActivity.
     */
    public static void startFindMapAct(Activity activity, String lat, String lng, String name, String address) {
        Intent intent = new Intent(activity, FindMapActivity.class);
        intent.putExtra("lat", parseCoordinate(lat));
        intent.putExtra("lng", parseCoordinate(lng));
        intent.putExtra("address", address);
        intent.putExtra("cityName", name);
        activity.startActivity(intent);
    }

    private static double parseCoordinate(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
