/*
 * Opens HTTP connections for one fixed URL through a supplied factory and keeps track of them, so
 * callers can later fetch response headers or close them all. Each NoConnectionError call opens a
 * connection, records it and returns a wrapper exposing its streams. Reading the input stream
 * registers the connection under that stream's hash code, which getResponseHeaders uses to find it
 * and notify the optional listener. closeConnections closes every connection opened so far.
 */
package com.netflix.msl.client.e;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.msl.io.start;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MslUrlHttpURLConnectionImpl implements start {
    /**
     * Every connection opened by this instance; entries are only added, never removed, so each
     * closeConnections call revisits all of them.
     */
    private final List<NetworkError> connections = new ArrayList();
    /**
     * Filled only when a wrapper's input stream is first requested, so a connection whose input
     * was never requested cannot be found by getResponseHeaders; a later stream with the same hash
     * code replaces the earlier entry.
     */
    private final Map<Integer, NetworkError> connectionsByHash = new HashMap();
    @NonNull
    private final com.netflix.msl.client.a.Request$ResourceLocationType connectionFactory;
    private final List<Object> annotations;

    private final Object tag;
    private final URL url;
    private final Map<String, String> headers;
    @Nullable
    private final NoConnectionError responseListener;

    public MslUrlHttpURLConnectionImpl(@NonNull com.netflix.msl.client.a.Request$ResourceLocationType connectionFactory, @Nullable NoConnectionError responseListener, @NonNull URL url, @Nullable List<Object> annotations) {
        this(connectionFactory, responseListener, url, null, annotations);
    }

    public MslUrlHttpURLConnectionImpl(@NonNull com.netflix.msl.client.a.Request$ResourceLocationType connectionFactory, @Nullable final NoConnectionError responseListener, @NonNull URL url, @Nullable Map<String, String> headers, @Nullable Object tag, @Nullable List<Object> annotations) {
        // A null URL fails here, before any connection can be opened, rather than later inside
        // url.toString().
        if (url == null) {
            throw new IllegalArgumentException("URL is null!");
        }
        this.connectionFactory = connectionFactory;
        this.url = url;
        this.headers = headers;
        this.tag = tag;
        this.annotations = annotations;
        this.responseListener = responseListener;
    }

    public MslUrlHttpURLConnectionImpl(@NonNull com.netflix.msl.client.a.Request$ResourceLocationType connectionFactory, @Nullable NoConnectionError responseListener, @NonNull URL url, @Nullable Map<String, String> headers, @Nullable List<Object> annotations) {
        this(connectionFactory, responseListener, url, headers, null, annotations);
    }

    private static void logHeaders(final Map<String, List<String>> headers) {
        if (headers == null) {
            return;
        }
        headers.size();
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            entry.getKey();
            final List<String> values = entry.getValue();
            for (int i = 0; i < values.size(); i++) {
                values.get(i);
            }
        }
    }

    @Override
    public final ParseError NoConnectionError() throws IOException {
        // Each call opens a new connection with the same URL, headers, tag and annotations; the
        // lock guards the list against concurrent calls.
        final NetworkError connection = connectionFactory.Request().ParseError(url.toString(), headers, tag, annotations);
        synchronized (this.connections) {
            connections.add(connection);
        }
        return new ParseError() {
            InputStream inputStream = null;

            @Override
            public final InputStream JSONException() throws IOException {
                // Lazy and cached: the first call wraps the connection's input in a
                // BufferedInputStream and registers it, and later calls return that same stream,
                // so the registered hash code matches the stream the caller holds.
                if (inputStream == null) {
                    inputStream = new BufferedInputStream(connection.ParseError());
                    synchronized (connectionsByHash) {
                        connectionsByHash.put(Integer.valueOf(inputStream.hashCode()), connection);
                    }
                }
                return inputStream;
            }

            @Override
            public final OutputStream NetworkError() throws IOException {
                // Unlike the input side, the output stream is not wrapped, cached or registered.
                return connection.NetworkError();
            }
        };
    }

    @Override
    public final void NoConnectionError(int i) {
    }

    /**
     * Returns the response headers of the connection whose input stream has the given hash code.
     */
    public final Map<String, List<String>> getResponseHeaders(int streamHash) {
        final NetworkError connection;
        synchronized (connectionsByHash) {
            connection = connectionsByHash.get(streamHash);
        }
        // An unknown hash yields a fresh empty map, and the listener is not notified.
        if (connection == null) {
            return new HashMap();
        }
        final Map<String, List<String>> responseHeaders = connection.NoConnectionError();
        // The listener is notified on every successful lookup, so asking twice for the same stream
        // notifies it twice.
        if (responseListener != null) {
            responseListener.NoConnectionError(responseHeaders);
        }
        logHeaders(responseHeaders);
        return responseHeaders;
    }

    public final void closeConnections() {
        synchronized (connections) {
            for (final NetworkError connection : connections) {
                connection.AuthFailureError();
            }
        }
    }

    @NonNull
    @Override
    public final String toString() {
        return "MslUrlHttpURLConnectionImpl{mUrl=" + this.url + ", mTag=" + this.tag + ", mAnnotations=" + this.annotations + '}';
    }
}
