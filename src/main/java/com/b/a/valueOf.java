package com.b.a;

/**
 * Lock and scratch fields for a string decoder in com.netflix.nfgsdk.internal.graphql.data.c.startSession:
 * ParseError is the lock, AuthFailureError the position, NetworkError the current character,
 * JSONException the rotation.
 */
public final class valueOf {
    public static final Object ParseError = new Object();
    public static int AuthFailureError;
    public static char NetworkError;
    public static int JSONException;
}
