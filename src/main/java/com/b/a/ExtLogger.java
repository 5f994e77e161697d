package com.b.a;

/**
 * Lock and scratch fields for the string decoder in com.netflix.mediaclient.Log: NetworkError is
 * the lock, AuthFailureError the length and ParseError the position of the current pass.
 */
public final class ExtLogger {
    public static final Object NetworkError = new Object();
    public static int AuthFailureError;
    public static int ParseError;
}
