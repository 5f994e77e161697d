/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: its signature algorithms. NetworkError.NetworkError(name) gives the algorithm of that name.
 */
package com.netflix.msl;

public final class NoConnectionError {
    private NoConnectionError() {
    }

    public enum NetworkError {
        HmacSHA256,
        SHA256withRSA,
        AESCmac;

        public static NetworkError NetworkError(String name) {
            return valueOf(name);
        }
    }
}
