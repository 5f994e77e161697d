/*
 * The server answered with an error status; the response is kept.
 */
package com.netflix.android.volley;

public class ServerError extends VolleyError {
    public ServerError(com.netflix.msl.client.h.JSONException response) {
        super(response);
    }
}
