package com.b.a;

/**
 * Lock and scratch fields for the string decoder in com.netflix.nfgsdk.internal.h.AuthFailureError:
 * Request$ResourceLocationType is the lock, NetworkError the table position, JSONException the mask,
 * ParseError and AuthFailureError the current and previous character, NoConnectionError the count.
 */
public final class Request {
    public static final Object Request$ResourceLocationType = new Object();
    public static int NetworkError;
    public static int JSONException;
    public static char ParseError;
    public static char AuthFailureError;
    public static int NoConnectionError;
}
