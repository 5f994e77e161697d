package com.b.a;

/**
 * Lock and scratch field for the string decoder in com.netflix.games.NetworkError (the failure
 * result): NetworkError is the lock, NoConnectionError the position of the current pass.
 */
public final class values {
    public static final Object NetworkError = new Object();
    public static int NoConnectionError;
}
