/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: an encoding format of MSL objects (plain: JSON only). NetworkError(data) tells the format of
 * encoded data, or null when it is none.
 */
package com.netflix.msl.io;

public class VolleyError {
    public static final MslEncoderFormat JSON = new MslEncoderFormat("JSON");

    private final String name;

    protected VolleyError(String name) {
        this.name = name;
    }

    public static VolleyError NetworkError(byte[] data) {
        return data != null && data.length > 0 && data[0] == '{' ? JSON : null;
    }

    @Override
    public String toString() {
        return name;
    }
}
