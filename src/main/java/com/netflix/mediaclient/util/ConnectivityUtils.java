package com.netflix.mediaclient.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Network availability. */
public final class ConnectivityUtils {
    /** Whether the device has a connected network. */
    public static boolean AuthFailureError(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /** Whether the device is online (the same check). */
    public static boolean ParseError(Context context) {
        return AuthFailureError(context);
    }
}
