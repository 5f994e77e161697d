/*
 * Stand-in for the MSL client library (Message Security Layer), which may not be used here: sends a prepared message for the client: the stored request's body to its URL, as the user.
 */
package com.netflix.msl.client.e;

import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;

import java.io.IOException;

public final class valueOf {
    private static final int TIMEOUT_MS = 10000;

    private final com.netflix.msl.client.NoConnectionError client;

    public valueOf(com.netflix.msl.client.NoConnectionError client) {
        this.client = client;
    }

    public void NoConnectionError(com.netflix.msl.client.NetworkError callback, String userId, com.netflix.msl.g.ParseError message)
            throws MslErrorException, IOException, MslException {
        if (message.request == null) {
            throw new MslException("no request to send");
        }
        client.sendStored(message.request, userId, TIMEOUT_MS);
    }
}
