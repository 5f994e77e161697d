/*
 * Stand-in for the MSL client library (Message Security Layer), which may not be used here: the MSL client as the application uses it. send carries the request body to the URL with
 * the given headers, as the given user (null: the device only), and returns the response.
 */
package com.netflix.msl.client;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface valueOf {
    Response send(String url, byte[] body, Map<String, String> headers, String userId, int timeoutMs) throws IOException;

    /** Whether the MSL store holds a user id token for this user. */
    boolean hasUser(String userId);

    /** Forgets every user of the MSL store. */
    void clearUsers();

    final class Response {
        public final byte[] body;
        public final Map<String, List<String>> headers;

        public Response(byte[] body, Map<String, List<String>> headers) {
            this.body = body;
            this.headers = headers;
        }
    }
}
