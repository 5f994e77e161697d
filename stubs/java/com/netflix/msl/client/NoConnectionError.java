/*
 * Stand-in for the MSL client library (Message Security Layer), which may not be used here. It is
 * plain: no keys, no encryption, no message framing. send opens a connection of the remote entity
 * (the application's MslUrlHttpURLConnectionImpl over its connection factory), lets the message
 * context write its payload (the request body) and returns the response stream. User
 * authentication is kept as MSL keeps it: a user id token per user id in the MSL store, issued by
 * the server in the response header X-Msl-User-Id-Token and sent back with the user's later
 * requests. The other members are the client facade the application's MSL error handling reads
 * (store, events, device node, session).
 */
package com.netflix.msl.client;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class NoConnectionError implements valueOf {
    public static final String USER_ID_TOKEN_HEADER = "X-Msl-User-Id-Token";

    private final com.netflix.msl.client.a.valueOf node;
    private final com.netflix.msl.client.a.Request$ResourceLocationType network;
    private final com.netflix.msl.c.NoConnectionError store = new com.netflix.msl.c.NoConnectionError();
    private final ClientEvents events = new ClientEvents();
    private volatile com.netflix.msl.client.b.ParseError sessionData;
    private volatile boolean aborted = false;

    public NoConnectionError(com.netflix.msl.client.a.valueOf node, com.netflix.msl.client.a.Request$ResourceLocationType network) {
        this.node = node;
        this.network = network;
    }

    @Override
    public InputStream send(com.netflix.msl.io.start remoteEntity, com.netflix.msl.e.NetworkError messageContext, int timeoutMs) throws IOException {
        remoteEntity.NoConnectionError(timeoutMs);
        com.netflix.msl.client.e.ParseError connection = remoteEntity.NoConnectionError();
        com.netflix.msl.e.values out = new com.netflix.msl.e.values(connection.NetworkError());
        messageContext.JSONException(out);
        out.close();
        return connection.JSONException();
    }

    /** Sends a stored request's body to its URL as the user, straight over the connection factory. */
    public byte[] sendStored(com.netflix.msl.j.Request request, String userId, int timeoutMs) throws IOException {
        com.netflix.msl.client.e.NetworkError connection =
                network.Request().ParseError(request.url, userHeaders(userId), timeoutMs, null);
        try {
            java.io.OutputStream out = connection.NetworkError();
            out.write(request.body);
            out.close();
            InputStream in = connection.ParseError();
            byte[] body = in.readAllBytes();
            userListener(userId).NoConnectionError(connection.NoConnectionError());
            return body;
        } finally {
            connection.AuthFailureError();
        }
    }

    @Override
    public Map<String, String> userHeaders(String userId) {
        String token = userId == null ? null : store.getUserIdToken(userId);
        return token == null ? Collections.<String, String>emptyMap() : Collections.singletonMap(USER_ID_TOKEN_HEADER, token);
    }

    @Override
    public com.netflix.msl.client.e.NoConnectionError userListener(final String userId) {
        return new com.netflix.msl.client.e.NoConnectionError() {
            @Override
            public void NoConnectionError(Map<String, List<String>> responseHeaders) {
                for (Map.Entry<String, List<String>> header : responseHeaders.entrySet()) {
                    if (userId != null && USER_ID_TOKEN_HEADER.equalsIgnoreCase(header.getKey()) && !header.getValue().isEmpty()) {
                        store.addUserIdToken(userId, header.getValue().get(0));
                    }
                }
            }
        };
    }

    @Override
    public boolean hasUser(String userId) {
        return userId != null && store.getUserIdToken(userId) != null;
    }

    @Override
    public void renameUser(String oldUserId, String newUserId) throws com.netflix.msl.MslException {
        String token = store.getUserIdToken(oldUserId);
        if (token == null) {
            throw new com.netflix.msl.MslException("MSL store knows no user " + oldUserId);
        }
        store.removeUserIdToken(oldUserId);
        store.addUserIdToken(newUserId, token);
    }

    @Override
    public void clearUsers() {
        store.clearUserIdTokens();
    }

    /** Plain: user id token authentication gives the user that user id token again; the server checks it with each request. */
    @Override
    public void authenticateUser(String userId, com.netflix.msl.g.JSONException userAuthData) {
        if (userId != null && userAuthData instanceof com.netflix.msl.g.Request) {
            store.addUserIdToken(userId, ((com.netflix.msl.g.Request) userAuthData).userIdToken);
        }
    }

    /** The MSL store. */
    public com.netflix.msl.c.NoConnectionError VolleyError() {
        return store;
    }

    public ClientEvents EventSender() {
        return events;
    }

    /** Gives up the pending exchange. */
    public void AuthFailureError() {
        aborted = true;
    }

    public boolean isAborted() {
        return aborted;
    }

    /** The client context of its exchanges. */
    public Object send() {
        return this;
    }

    /** The current master token. */
    public Object NoConnectionError() {
        return store.ParseError();
    }

    /** The user of the pending request. */
    public Object values() {
        return events.ParseError();
    }

    public com.netflix.msl.client.a.valueOf sendPriority() {
        return node;
    }

    public com.netflix.msl.c.NoConnectionError TimeoutError() {
        return store;
    }

    public void ParseError(com.netflix.msl.client.b.ParseError data) {
        sessionData = data;
    }

    /** The channel of an exchange: ParseError is its URL's request, once known. */
    public static final class AuthFailureError {
        public com.netflix.msl.client.e.Request ParseError;
    }
}
