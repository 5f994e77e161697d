package com.b.a;

/**
 * Lock and scratch fields for the string decoder in com.netflix.cl.model.event.discrete.LastAppCrashed:
 * ParseError is the lock, NoConnectionError the key and AuthFailureError the position.
 */
public final class VolleyError {
    public static final Object ParseError = new Object();
    public static int NoConnectionError;
    public static int AuthFailureError;
}
