/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: an MSL object, with the kept-name accessors.
 */
package com.netflix.msl.io;

import org.json.JSONObject;

public final class MslObject extends sendPriority {
    MslObject(JSONObject json) {
        super(json);
    }

    public void put(String key, Object value) {
        if (value != null) {
            JSONException(key, value);
        }
    }

    public String getString(String key) throws MslEncoderException {
        return valueOf(key);
    }

    public String getString(String key, String defaultValue) {
        return json.optString(key, defaultValue);
    }

    public int getInt(String key) throws MslEncoderException {
        return NoConnectionError(key);
    }

    public byte[] getBytes(String key) throws MslEncoderException {
        return JSONException(key);
    }

    public byte[] getBytes(String key, byte[] defaultValue) {
        try {
            return Request(key) ? JSONException(key) : defaultValue;
        } catch (MslEncoderException e) {
            return defaultValue;
        }
    }
}
