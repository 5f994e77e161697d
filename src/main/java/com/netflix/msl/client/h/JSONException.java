/*
 * Holds an HTTP response's status code, body, headers and encryption flag in public mutable
 * fields. Static helpers check a request holder before calling its request, and convert JSON
 * objects and arrays into plain Java maps and lists. toMap, unwrap and unwrapArray call each
 * other, so the nesting depth of the input sets the recursion depth.
 */
package com.netflix.msl.client.h;

import com.netflix.android.org.json.ParseError;
import com.netflix.msl.client.NoConnectionError;
import com.netflix.msl.client.e.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class represents an HTTP response.
 */
public class JSONException {

    /** HTTP status code. */
    public int statusCode;
    /** HTTP response body. */
    public byte[] body;
    /** HTTP response headers. */
    public Map<String, String> headers;
    /** HTTP response is encrypted. */
    public boolean isEncrypted;

    /**
     * Construct an empty HTTP response.
     */
    public JSONException() {}

    /**
     * Construct an HTTP response.
     */
    public JSONException(int statusCode, byte[] body, Map<String, String> headers, boolean isEncrypted) {
        // The array and map are stored by reference, so later changes by the caller show through
        // this object.
        this.statusCode = statusCode;
        this.body = body;
        this.headers = headers;
        this.isEncrypted = isEncrypted;
    }

    public JSONException(byte[] body, Map<String, String> headers) {
        // Defaults to status 200 and an unencrypted body.
        this(200, body, headers, false);
    }

    public static void execute(NoConnectionError.AuthFailureError authFailureError){
        // Both the argument and its ParseError field must be non-null; if either is missing, an
        // IllegalStateException is thrown before any request call.
        if (authFailureError == null) {
            String msg = "MSL channel and URL not known! This should NOT happen!";
            throw new IllegalStateException(msg);
        }
        final Request request = authFailureError.ParseError;
        if (request == null) {
            String msg = "MSL URL not known! This should NOT happen!";
            throw new IllegalStateException(msg);
        }
        request.ParseError();
    }

    /**
     * Unwraps the given object into a nested set of Java objects.
     *
     * @param o the object.
     * @return the Java equivalent.
     */
    private static Object unwrap(Object o) throws com.netflix.android.org.json.JSONException {
        // The shared instance com.netflix.android.org.json.NoConnectionError.NetworkError is
        // matched by identity and becomes Java null; it is checked before the type tests below.
        if (o == com.netflix.android.org.json.NoConnectionError.NetworkError)
            return null;
        if (o instanceof com.netflix.android.org.json.NoConnectionError)
            return toMap((com.netflix.android.org.json.NoConnectionError)o);
        if (o instanceof ParseError)
            return unwrapArray((ParseError)o);
        // Any other value, such as a number or string, is returned unchanged.
        return o;
    }

    /**
     * @param value a {@link com.netflix.android.org.json.ParseError}.
     * @return data Java equivalent.
     */
    private static List unwrapArray(ParseError value) throws com.netflix.android.org.json.JSONException {
        final List<Object> data = new ArrayList<Object>();
        // Elements are converted in index order, so the list keeps the array's order and length.
        for (int i = 0; i < value.NoConnectionError(); ++i) {
            data.add(unwrap(value.NoConnectionError(i)));
        }
        return data;
    }

    /**
     * @param jsData a {@link com.netflix.android.org.json.NoConnectionError}.
     * @return data Java equivalent.
     */
    public static Map<String, Object> toMap(final com.netflix.android.org.json.NoConnectionError jsData) throws com.netflix.android.org.json.JSONException {
        final Map<String, Object> data = new HashMap<String, Object>();
        // Keys are cast to String, and the result is a HashMap, so key order is not kept; for
        // example, {"a":[1,{"b":2}]} becomes a map from "a" to a list holding 1 and a map from "b"
        // to 2.
        for (final Iterator<?> i = jsData.NetworkError(); i.hasNext(); ) {
            final String item = (String)i.next();
            data.put(item, unwrap(jsData.NoConnectionError(item)));
        }
        return data;
    }

    /**
     *  MSL client external logging hook; does nothing.
     *
     * @param t   log exception
     * @param message   detailed message
     * @param logs additional log contents
     */
    public static void logError(Throwable t, String message, Object... logs) {
    }
}
