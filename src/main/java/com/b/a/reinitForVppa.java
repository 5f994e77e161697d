package com.b.a;

/**
 * Lock and scratch field for the string decoder in com.netflix.games.AuthFailureError: NetworkError is
 * the lock, JSONException the position.
 */
public final class reinitForVppa {
    public static final Object NetworkError = new Object();
    public static int JSONException;
}
