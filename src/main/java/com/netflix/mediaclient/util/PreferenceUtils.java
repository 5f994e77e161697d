package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Reads and writes the SDK's private shared preferences ("nfxpref"). */
public final class PreferenceUtils {
    private static final String PREFS_NAME = "nfxpref";

    private PreferenceUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The string stored under key, or defaultValue. */
    public static String JSONException(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    /** Stores a string. */
    public static void ParseError(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** The long stored under key, or defaultValue. */
    public static long ParseError(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    /** Stores a long. */
    public static void JSONException(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    /** The int stored under key, or defaultValue. */
    public static int AuthFailureError(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    /** Stores an int. */
    public static void NetworkError(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /** Stores a boolean. */
    public static void NetworkError(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** Removes key. */
    public static void AuthFailureError(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    /** Writes the stored values to disk now. */
    public static void AuthFailureError(Context context) {
        prefs(context).edit().commit();
    }
}
