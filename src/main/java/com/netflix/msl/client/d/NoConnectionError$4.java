/*
 * Listener of the ESN-migration request that AbstractErrorHandler sends, bound to that handler.
 */
package com.netflix.msl.client.d;

final class NoConnectionError$4 {
    private final AbstractErrorHandler handler;

    NoConnectionError$4(AbstractErrorHandler handler) {
        this.handler = handler;
    }
}
