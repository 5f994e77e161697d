/*
 * Network manager: makes the request queues of the SDK and opens its URL connections.
 * ParseError(cache, network, name) builds a queue whose responses are delivered on the dispatcher
 * thread that carried the request out (callers hop threads themselves).
 */
package com.netflix.mediaclient.net;

import com.netflix.android.volley.RequestQueue;
import com.netflix.android.volley.JSONException;
import com.netflix.android.volley.canSendEvent;
import com.netflix.android.volley.send;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetworkManager {
    private static final int THREAD_POOL_SIZE = 4;

    public RequestQueue ParseError(JSONException cache, send network, String name) {
        return new RequestQueue(cache, network, THREAD_POOL_SIZE, new canSendEvent(Runnable::run), name);
    }

    public HttpURLConnection NoConnectionError(URL url) throws IOException {
        return (HttpURLConnection) url.openConnection();
    }
}
