/*
 * Network speed limits of the debug speed control, stored in preferences by index
 * (AuthFailureError()); JSONException() is the limit in bits per second, -1 for none. The
 * throttle (volley.d.NetworkError) works in 25 ms windows, so a limit is at least 320 bits/s.
 */
package com.netflix.mediaclient.net.d;

public enum NetworkSpeed {
    NoLimit(-1L),
    Kbps64(64_000L),
    Kbps256(256_000L),
    Mbps1(1_000_000L),
    Mbps2(2_000_000L),
    Mbps5(5_000_000L),
    Mbps10(10_000_000L);

    private final long bitsPerSecond;

    NetworkSpeed(long bitsPerSecond) {
        this.bitsPerSecond = bitsPerSecond;
    }

    public int AuthFailureError() {
        return ordinal();
    }

    public long JSONException() {
        return bitsPerSecond;
    }

    /** The speed stored at this index, or NoLimit for an unknown index. */
    public static NetworkSpeed JSONException(int index) {
        NetworkSpeed[] speeds = values();
        return index >= 0 && index < speeds.length ? speeds[index] : NoLimit;
    }
}
