/*
 * Stand-in for the MSL client library: the MSL client's configuration, the environment it talks
 * to (test or production) and optional extra settings.
 */
package com.netflix.msl.client.a;

public final class AuthFailureError {
    public final Object environment;
    public final Object extras;

    public AuthFailureError(Object environment, Object extras) {
        this.environment = environment;
        this.extras = extras;
    }
}
