/*
 * The MSL client's network access: HTTP connections over HttpURLConnection. Each connection posts
 * the request headers and, once its output is closed, the body; the tag of a connection is its
 * timeout in ms (connect and read).
 */
package com.netflix.mediaclient.service.msl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * One object fills both MSL client interfaces: Request() returns this same instance as the
 * connection factory.
 */
final class MslConnectionFactory implements com.netflix.msl.client.a.Request$ResourceLocationType,
        com.netflix.msl.client.e.Request$ResourceLocationType {
    private static final int DEFAULT_TIMEOUT_MS = 10000;

    @Override
    public com.netflix.msl.client.e.Request$ResourceLocationType Request() {
        return this;
    }

    @Override
    public com.netflix.msl.client.e.NetworkError ParseError(String url, Map<String, String> headers, Object tag, List<Object> annotations) throws IOException {
        final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // An Integer tag of 30000 gives 30 s for connecting and for each read; a null or
        // non-Integer tag falls back to 10000 ms, and an Integer 0 means no timeout to
        // HttpURLConnection.
        int timeoutMs = tag instanceof Integer ? (Integer) tag : DEFAULT_TIMEOUT_MS;
        connection.setConnectTimeout(timeoutMs);
        connection.setReadTimeout(timeoutMs);
        connection.setUseCaches(false);
        connection.setDoInput(true);
        // Without doOutput, getOutputStream throws, so the request body could not be written.
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        // A null map sends no extra headers.
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        // No network traffic happens yet: HttpURLConnection connects on the first call to one of
        // the stream or header methods below, so the timeouts and headers set above are in place
        // before that.
        return new com.netflix.msl.client.e.NetworkError() {
            @Override
            public InputStream ParseError() throws IOException {
                return connection.getInputStream();
            }

            @Override
            public OutputStream NetworkError() throws IOException {
                return connection.getOutputStream();
            }

            @Override
            public Map<String, List<String>> NoConnectionError() {
                return connection.getHeaderFields();
            }

            @Override
            public void AuthFailureError() {
                // Closes the connection's socket; streams obtained from it are not to be used
                // afterwards.
                connection.disconnect();
            }
        };
    }
}
