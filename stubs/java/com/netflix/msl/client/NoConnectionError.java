/*
 * Stand-in for the MSL client library (Message Security Layer), which may not be used here. It is
 * plain: no keys, no encryption, no message framing. send writes the request body to the URL
 * through the application's connection factory (an MslUrlHttpURLConnectionImpl over it) and
 * reads the response body and headers back. User authentication is kept as MSL keeps it: a user
 * id token per user id in the MSL store, issued by the server in the response header
 * X-Msl-User-Id-Token and sent back with the user's later requests. The other members are the
 * client facade the application's MSL error handling reads (store, events, device node, session).
 */
package com.netflix.msl.client;

import com.netflix.msl.client.e.MslUrlHttpURLConnectionImpl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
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
    public Response send(String url, byte[] body, Map<String, String> headers, String userId, int timeoutMs) throws IOException {
        Map<String, String> requestHeaders = new HashMap<>(headers);
        String token = userId == null ? null : store.getUserIdToken(userId);
        if (token != null) {
            requestHeaders.put(USER_ID_TOKEN_HEADER, token);
        }
        // The tag given to the connection factory is the timeout of this exchange.
        MslUrlHttpURLConnectionImpl remote = new MslUrlHttpURLConnectionImpl(network, null, new URL(url), requestHeaders, timeoutMs, null);
        remote.NoConnectionError(timeoutMs);
        try {
            com.netflix.msl.client.e.ParseError connection = remote.NoConnectionError();
            OutputStream out = connection.NetworkError();
            if (body != null) {
                out.write(body);
            }
            out.close();
            InputStream in = connection.JSONException();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            Map<String, List<String>> responseHeaders = remote.getResponseHeaders(in.hashCode());
            String issued = header(responseHeaders, USER_ID_TOKEN_HEADER);
            if (userId != null && issued != null) {
                store.addUserIdToken(userId, issued);
            }
            return new Response(bytes.toByteArray(), responseHeaders);
        } finally {
            remote.closeConnections();
        }
    }

    private static String header(Map<String, List<String>> headers, String name) {
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            if (name.equalsIgnoreCase(header.getKey()) && !header.getValue().isEmpty()) {
                return header.getValue().get(0);
            }
        }
        return null;
    }

    @Override
    public boolean hasUser(String userId) {
        return userId != null && store.getUserIdToken(userId) != null;
    }

    @Override
    public void clearUsers() {
        store.clearUserIdTokens();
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
