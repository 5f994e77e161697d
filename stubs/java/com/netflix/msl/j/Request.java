/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: a request kept for sending later (plain: its URL and body).
 */
package com.netflix.msl.j;

public final class Request {
    public final String url;
    public final byte[] body;

    public Request(String url, byte[] body) {
        this.url = url;
        this.body = body;
    }
}
