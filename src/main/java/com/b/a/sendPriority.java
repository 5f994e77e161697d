package com.b.a;

/**
 * Lock and scratch fields for a string decoder in com.netflix.nfgsdk.internal.graphql.data.c.LogoutAdapters:
 * JSONException is the lock, NetworkError the position, NoConnectionError the last state character.
 */
public final class sendPriority {
    public static final Object JSONException = new Object();
    public static int NetworkError;
    public static char NoConnectionError;
}
