package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.SharedPreferences;

/** A batch of edits to the SDK's private shared preferences ("nfxpref"), saved together. */
public final class Logger {
    private final SharedPreferences.Editor editor;

    public Logger(Context context) {
        editor = context.getSharedPreferences("nfxpref", Context.MODE_PRIVATE).edit();
    }

    /** Removes key. */
    public void AuthFailureError(String key) {
        editor.remove(key);
    }

    /** Removes key (a flag). */
    public void NoConnectionError(String key) {
        editor.remove(key);
    }

    /** Saves the edits. */
    public void JSONException() {
        editor.apply();
    }
}
