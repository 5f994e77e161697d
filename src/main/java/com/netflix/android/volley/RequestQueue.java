/*
 * The request queue. JSONException(request) adds a request, ParseError() starts the dispatchers,
 * and requests report back through ParseError(request) when finished and AuthFailureError(request)
 * when cancelled.
 */
package com.netflix.android.volley;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public class RequestQueue {
    /**
     * Numbers each added request in order, starting at 1.
     */
    private final AtomicInteger sequence = new AtomicInteger();
    /**
     * Requests added and not yet finished or cancelled; every access synchronizes on the set
     * itself.
     */
    private final Set<Request<?>> currentRequests = new HashSet<>();
    /**
     * Shared by every dispatcher; with no comparator given, requests are ordered by their own
     * comparison, not by arrival alone.
     */
    private final PriorityBlockingQueue<Request<?>> networkQueue = new PriorityBlockingQueue<>();
    private final JSONException cache;
    private final send network;
    private final canSendEvent delivery;
    private final String name;
    private final NetworkDispatcher[] dispatchers;

    public RequestQueue(JSONException cache, send network, int threadPoolSize, canSendEvent delivery, String name) {
        this.cache = cache;
        this.network = network;
        this.delivery = delivery;
        this.name = name;
        // Only sized here; slots stay null until ParseError() fills them, which is why stop()
        // skips nulls.
        this.dispatchers = new NetworkDispatcher[threadPoolSize];
    }

    /** Starts the dispatchers, stopping any that run. */
    public void ParseError() {
        // Quitting the old threads first keeps a second call from leaving two sets of dispatchers
        // on one queue.
        stop();
        // The cache is prepared before any dispatcher exists that could write to it.
        cache.initialize();
        for (int i = 0; i < dispatchers.length; i++) {
            // For name "q" and threadPoolSize 2 this gives threads named "q-0" and "q-1".
            NetworkDispatcher dispatcher = new NetworkDispatcher(networkQueue, network, cache, delivery, name + "-" + i);
            dispatchers[i] = dispatcher;
            dispatcher.start();
        }
    }

    public void stop() {
        for (NetworkDispatcher dispatcher : dispatchers) {
            if (dispatcher != null) {
                dispatcher.quit();
            }
        }
    }

    public <T> Request<T> JSONException(Request<T> request) {
        // Set before queueing so the request can report finishing or cancellation back to this
        // queue.
        request.setRequestListener(this);
        synchronized (currentRequests) {
            currentRequests.add(request);
        }
        // The sequence is assigned before the request becomes visible to dispatchers.
        request.setSequence(sequence.incrementAndGet());
        networkQueue.add(request);
        return request;
    }

    /** A request finished. */
    void ParseError(Request<?> request) {
        // Both removal paths only drop the request from tracking; a request not in the set is
        // ignored.
        synchronized (currentRequests) {
            currentRequests.remove(request);
        }
    }

    /** A request was cancelled. */
    void AuthFailureError(Request<?> request) {
        synchronized (currentRequests) {
            currentRequests.remove(request);
        }
    }
}
