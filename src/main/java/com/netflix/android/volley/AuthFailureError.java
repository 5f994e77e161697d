/*
 * The server refused the request's credentials (HTTP 401 or 403), or a request could not build
 * its headers or body.
 */
package com.netflix.android.volley;

public class AuthFailureError extends VolleyError {
    public AuthFailureError() {
    }

    public AuthFailureError(com.netflix.msl.client.h.JSONException response) {
        super(response);
    }

    public AuthFailureError(String message) {
        super(message);
    }

    public AuthFailureError(String message, Throwable cause) {
        super(message, cause);
    }
}
