/*
 * Carries out one request and returns the raw response; failures come back as VolleyError.
 */
package com.netflix.android.volley;

public interface send {
    com.netflix.msl.client.h.JSONException performRequest(Request<?> request) throws VolleyError;
}
