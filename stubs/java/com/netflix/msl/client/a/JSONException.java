/*
 * Stand-in for the MSL client library: supplies the MSL client's configuration.
 */
package com.netflix.msl.client.a;

public interface JSONException {
    AuthFailureError AuthFailureError();
}
