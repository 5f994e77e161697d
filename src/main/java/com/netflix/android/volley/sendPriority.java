/*
 * A worker thread of the queue; quit stops it after the request in hand.
 */
package com.netflix.android.volley;

public abstract class sendPriority extends Thread {
    protected volatile boolean quit = false;

    protected sendPriority(String name) {
        super(name);
    }

    public void quit() {
        quit = true;
        interrupt();
    }
}
