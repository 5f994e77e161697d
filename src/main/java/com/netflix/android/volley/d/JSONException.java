/*
 * Debug switch for network speed control: once NoConnectionError() is called, the stack reads
 * response bodies through the throttling stream (ThrottlingInputStream), which holds them to the
 * limit set by ThrottlingInputStream.setBitsPerSecond.
 */
package com.netflix.android.volley.d;

public final class JSONException {
    private static volatile boolean enabled = false;

    private JSONException() {
    }

    public static void NoConnectionError() {
        enabled = true;
    }

    static boolean isEnabled() {
        return enabled;
    }
}
