/*
 * Stand-in for the MSL client library (Message Security Layer), which may not be used here: the
 * MSL client as the application uses it. send opens the remote entity's URL, has the message
 * context write its payload, and returns the response stream. User authentication is kept as MSL
 * keeps it, as a user id token per user id in the MSL store: userHeaders(userId) is the plain form
 * of a request's user header, userListener(userId) takes a user id token the server issues in a
 * response (header X-Msl-User-Id-Token) for that user.
 */
package com.netflix.msl.client;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

public interface valueOf {
    InputStream send(com.netflix.msl.io.start remoteEntity, com.netflix.msl.e.NetworkError messageContext, int timeoutMs) throws IOException;

    Map<String, String> userHeaders(String userId);

    com.netflix.msl.client.e.NoConnectionError userListener(String userId);

    /** Whether the MSL store holds a user id token for this user. */
    boolean hasUser(String userId);

    /** Moves a user's user id token to another user id. */
    void renameUser(String oldUserId, String newUserId) throws com.netflix.msl.MslException;

    /** Forgets every user of the MSL store. */
    void clearUsers();

    /** Authenticates a user the MSL store does not know with its user authentication data. */
    void authenticateUser(String userId, com.netflix.msl.g.JSONException userAuthData);
}
