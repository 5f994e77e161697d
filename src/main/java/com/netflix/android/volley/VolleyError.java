/*
 * Base of the queue's errors. It keeps the network response that came with the failure, if any.
 */
package com.netflix.android.volley;

public class VolleyError extends Exception {
    public final com.netflix.msl.client.h.JSONException networkResponse;

    public VolleyError() {
        networkResponse = null;
    }

    public VolleyError(com.netflix.msl.client.h.JSONException response) {
        networkResponse = response;
    }

    public VolleyError(String message) {
        super(message);
        networkResponse = null;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }

    public VolleyError(String message, Throwable cause) {
        super(message, cause);
        networkResponse = null;
    }
}
