/*
 * Stand-in for the MSL client library (Message Security Layer), which may not be used here: the MSL client's user and event side. ParseError() is the user id of the pending request,
 * NoConnectionError(esn) derives the entity id from an ESN, NoConnectionError(message, t, values)
 * reports an MSL event to the application's log.
 */
package com.netflix.msl.client;

import android.util.Log;

import java.util.Map;

public final class ClientEvents {
    private volatile String userId;

    public String ParseError() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String NoConnectionError(String esn) {
        return esn;
    }

    public void NoConnectionError(String message, Throwable t, Map<String, ?> values) {
        Log.w("nf_msl", message + " " + values, t);
    }
}
