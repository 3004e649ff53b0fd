package com.ralvato.you.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvato.you.base.WMApplication;

/**
 * The app's own preferences (login state, settings, gesture lock). The type of the default value
 * decides how a key is read: String, Integer, Boolean, Long or Float.
 */
public class PreferencesUtil {

    /**
     * The file of SPUtils.getInstance() (utilcode's default, "spUtils"): the app reads keys stored
     * here through SPUtils too (e.g. "UserToken" for the H5 pages' token).
     */
    private static final String PREFERENCES_NAME = "spUtils";

    private static SharedPreferences getSp() {
        return WMApplication.getInstance().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns the stored value, or defaultValue when the key is missing or holds another type.
     * A null default reads a String.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getPreferences(String key, T defaultValue) {
        SharedPreferences sp = getSp();
        if (!sp.contains(key)) {
            return defaultValue;
        }
        try {
            Object value;
            if (defaultValue == null || defaultValue instanceof String) {
                value = sp.getString(key, (String) defaultValue);
            } else if (defaultValue instanceof Integer) {
                value = sp.getInt(key, (Integer) defaultValue);
            } else if (defaultValue instanceof Boolean) {
                value = sp.getBoolean(key, (Boolean) defaultValue);
            } else if (defaultValue instanceof Long) {
                value = sp.getLong(key, (Long) defaultValue);
            } else if (defaultValue instanceof Float) {
                value = sp.getFloat(key, (Float) defaultValue);
            } else {
                return defaultValue;
            }
            return (T) value;
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    /**
     * Stores value under key. A null value removes the key; a type other than String, Integer,
     * Boolean, Long or Float is stored as its string.
     */
    public static <T> void putPreferences(String key, T value) {
        SharedPreferences.Editor editor = getSp().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value.toString());
        }
        editor.apply();
    }
}
