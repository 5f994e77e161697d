/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: factory for ESN-identified entities, checked by the authentication utilities.
 */
package com.netflix.msl.c;

public final class VolleyError extends NetworkError {
    final com.netflix.msl.i.AuthFailureError authUtils;

    public VolleyError(com.netflix.msl.i.AuthFailureError authUtils) {
        this.authUtils = authUtils;
    }
}
