/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: factory for unauthenticated entities, over the MSL store and authentication utilities.
 */
package com.netflix.msl.c;

public final class TimeoutError extends NetworkError {
    final NoConnectionError store;
    final Object authUtils;

    public TimeoutError(NoConnectionError store, Object authUtils) {
        this.store = store;
        this.authUtils = authUtils;
    }
}
