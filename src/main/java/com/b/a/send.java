package com.b.a;

/**
 * Lock and scratch fields for a string decoder in com.netflix.nfgsdk.internal.graphql.data.c.startSession:
 * JSONException is the lock, AuthFailureError the position.
 */
public final class send {
    public static final Object JSONException = new Object();
    public static int AuthFailureError;
}
