/*
 * An MSL error report, as AuthFailureError.create hands it out: JSONException() sends it.
 */
package com.netflix.msl.client.error;

public interface NetworkError {
    void JSONException();
}
