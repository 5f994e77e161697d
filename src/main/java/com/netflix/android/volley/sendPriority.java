/*
 * A worker thread of the queue (a daemon); quit stops it after the request in hand.
 */
package com.netflix.android.volley;

public abstract class sendPriority extends Thread {
    protected volatile boolean quit = false;

    protected sendPriority(String name) {
        super(name);
        setDaemon(true);
    }

    public void quit() {
        quit = true;
        interrupt();
    }
}
