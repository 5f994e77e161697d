package com.netflix.mediaclient.util;

import android.app.Activity;

/** The debug flag and the reader of Android system properties. */
public final class ParseError {
    /**
     * Whether debug-only behaviour (automation settings, stack choice, strict checks, headless
     * receivers) is on: set by the JVM system property nf.sdk.debug=true.
     */
    public static boolean NetworkError = Boolean.getBoolean("nf.sdk.debug");

    private ParseError() {
    }

    /** Starts a device-requirements check (sign-in screen); there is no requirement to reset. */
    public static void NoConnectionError() {
    }

    /** The activity whose device the requirements check is for; no requirement reads it. */
    public static void AuthFailureError(Activity activity) {
    }

    /** Whether the device meets the SDK's requirements: nothing names a requirement, so it does. */
    public static boolean ServerError() {
        return true;
    }

    /** The Android system property key, or defaultValue when it is unset or cannot be read. */
    public static String NoConnectionError(String key, String defaultValue) {
        try {
            Object value = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class, String.class)
                    .invoke(null, key, defaultValue);
            return value != null ? (String) value : defaultValue;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return defaultValue;
        }
    }
}
