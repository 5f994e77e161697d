package com.netflix.mediaclient.util;

import android.os.Handler;
import android.os.Looper;

/** The main thread: its handler, and whether the caller runs on it. */
public final class MainThreadUtils {
    /** A handler on the main thread. */
    public static final Handler NetworkError = new Handler(Looper.getMainLooper());

    private MainThreadUtils() {
    }

    /** Whether the caller runs on the main thread. */
    public static boolean NetworkError() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Whether the caller runs on the main thread (the same check). */
    public static boolean AuthFailureError() {
        return NetworkError();
    }
}
