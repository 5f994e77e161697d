/*
 * Stand-in for the MSL client library (Message Security Layer), which may not be used here: the callback of one MSL request: its context, session data, entity authentication and key
 * exchange factories, and the listener; built by NoConnectionError().
 */
package com.netflix.msl.client;

import java.util.Map;

public final class NetworkError {
    public final com.netflix.msl.c.valueOf context;
    public final com.netflix.msl.client.b.ParseError sessionData;
    public final Map entityAuthFactories;
    public final Map keyExchangeFactories;
    public final Object userId;
    public final Object listener;

    private NetworkError(Builder b) {
        context = b.context;
        sessionData = b.sessionData;
        entityAuthFactories = b.entityAuthFactories;
        keyExchangeFactories = b.keyExchangeFactories;
        userId = b.userId;
        listener = b.listener;
    }

    public static Builder NoConnectionError() {
        return new Builder();
    }

    public static final class Builder {
        private com.netflix.msl.c.valueOf context;
        private com.netflix.msl.client.b.ParseError sessionData;
        private Map entityAuthFactories;
        private Map keyExchangeFactories;
        private Object userId;
        private Object listener;

        public Builder NetworkError(com.netflix.msl.c.valueOf context) {
            this.context = context;
            return this;
        }

        public Builder NetworkError(com.netflix.msl.client.b.ParseError sessionData) {
            this.sessionData = sessionData;
            return this;
        }

        public Builder NoConnectionError(Map factories) {
            this.entityAuthFactories = factories;
            return this;
        }

        public Builder JSONException(Map factories) {
            this.keyExchangeFactories = factories;
            return this;
        }

        public Builder AuthFailureError(Object userId) {
            this.userId = userId;
            return this;
        }

        public Builder ParseError(Object listener) {
            this.listener = listener;
            return this;
        }

        public NetworkError AuthFailureError() {
            return new NetworkError(this);
        }
    }
}
