/*
 * Network speed limits of the debug speed control, stored in preferences by index
 * (AuthFailureError()); JSONException() is the limit in bits per second, -1 for none.
 */
package com.netflix.mediaclient.net.d;

public enum NetworkError {
    NoLimit(-1L);

    private final long bitsPerSecond;

    NetworkError(long bitsPerSecond) {
        this.bitsPerSecond = bitsPerSecond;
    }

    public int AuthFailureError() {
        return ordinal();
    }

    public long JSONException() {
        return bitsPerSecond;
    }

    /** The speed stored at this index, or NoLimit for an unknown index. */
    public static NetworkError JSONException(int index) {
        NetworkError[] speeds = values();
        return index >= 0 && index < speeds.length ? speeds[index] : NoLimit;
    }
}
