/*
 * Network dispatcher: takes requests off the queue, carries each out over the network, parses the
 * response, stores a cache entry when the request allows it, and posts the result or the error.
 */
package com.netflix.android.volley;

import java.util.concurrent.BlockingQueue;

/**
 * Several dispatchers can share one queue; take() hands each request to exactly one of them, so no
 * request is carried out twice.
 */
public class NetworkDispatcher extends sendPriority {
    private final BlockingQueue<Request<?>> queue;
    private final send network;
    private final JSONException cache;
    private final canSendEvent delivery;

    public NetworkDispatcher(BlockingQueue<Request<?>> queue, send network, JSONException cache, canSendEvent delivery, String name) {
        super(name);
        this.queue = queue;
        this.network = network;
        this.cache = cache;
        this.delivery = delivery;
    }

    @Override
    public void run() {
        while (true) {
            Request<?> request;
            try {
                // Blocks until a request is ready; an interrupt ends the loop only once quit is
                // set, otherwise the wait simply resumes.
                request = queue.take();
            } catch (InterruptedException e) {
                if (quit) {
                    return;
                }
                continue;
            }
            process(request);
        }
    }

    private <T> void process(Request<T> request) {
        // A request cancelled while queued is finished without touching the network or the
        // delivery.
        if (request.isCanceled()) {
            request.finish("network-discard-cancelled");
            return;
        }
        request.start();
        try {
            com.netflix.msl.client.h.JSONException networkResponse = network.performRequest(request);
            request.setResponseSource(Request.ResponseSource.NETWORK);
            eventAdded<T> response = request.parseNetworkResponse(networkResponse);
            // Stores the entry under the URL only when the request allows caching and parsing
            // produced an entry, and does so before the response is posted.
            if (request.isCacheable() && response.cacheEntry != null) {
                cache.put(request.getUrl(), response.cacheEntry);
            }
            delivery.postResponse(request, response);
        } catch (VolleyError error) {
            // Lets the request turn the error into its own form before it is posted.
            delivery.postError(request, request.parseNetworkError(error));
        } catch (Exception e) {
            // Any other failure, including one thrown while parsing, is wrapped so the request
            // still gets an error and the loop keeps running.
            delivery.postError(request, new VolleyError(e));
        }
    }
}
