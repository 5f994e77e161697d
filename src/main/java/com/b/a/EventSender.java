package com.b.a;

/**
 * Lock and scratch fields for the string decoder in com.netflix.cl.model.event.session.action.ActionFailed:
 * ServerError is the lock, NetworkError the position, ParseError and JSONException the current pair of
 * characters, the others their row and column.
 */
public final class EventSender {
    public static final Object ServerError = new Object();
    public static int NetworkError;
    public static char ParseError;
    public static char JSONException;
    public static int AuthFailureError;
    public static int values;
    public static int NoConnectionError;
    public static int Request;
}
