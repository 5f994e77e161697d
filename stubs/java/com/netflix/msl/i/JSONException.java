/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: Base64 helpers: NetworkError(bytes) encodes, NetworkError(text) decodes.
 */
package com.netflix.msl.i;

import java.util.Base64;

public final class JSONException {
    private JSONException() {
    }

    public static String NetworkError(byte[] data) {
        return data == null ? null : Base64.getEncoder().encodeToString(data);
    }

    public static byte[] NetworkError(String text) {
        return text == null ? null : Base64.getDecoder().decode(text);
    }
}
