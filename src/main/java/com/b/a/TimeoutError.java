package com.b.a;

/**
 * Lock and scratch fields for the string decoder in com.netflix.cl.model.event.session.ValidateInputRejected:
 * ParseError is the lock, NoConnectionError and JSONException the positions of the current pass.
 */
public final class TimeoutError {
    public static final Object ParseError = new Object();
    public static int NoConnectionError;
    public static int JSONException;

    /**
     * The working pool of the decoder: a four-character header followed by the characters to
     * decode. Its table is not kept, so the pool holds the header only and nothing is decoded.
     */
    public static char[] ParseError(long key, char[] chars, int index) {
        return new char[4];
    }
}
