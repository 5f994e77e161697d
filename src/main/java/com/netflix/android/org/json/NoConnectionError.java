/*
 * JSON object over Android's org.json: NetworkError() iterates the keys, NoConnectionError(key)
 * gets a value (nested objects and arrays come back as NoConnectionError and ParseError), and
 * NetworkError is the JSON null value.
 */
package com.netflix.android.org.json;

import java.util.Iterator;

public class NoConnectionError {
    public static final Object NetworkError = org.json.JSONObject.NULL;

    private final org.json.JSONObject json;

    public NoConnectionError(String text) throws JSONException {
        try {
            json = new org.json.JSONObject(text);
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    NoConnectionError(org.json.JSONObject json) {
        this.json = json;
    }

    public Iterator<String> NetworkError() {
        return json.keys();
    }

    public Object NoConnectionError(String key) throws JSONException {
        try {
            return wrap(json.get(key));
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    static Object wrap(Object value) {
        if (value instanceof org.json.JSONObject) {
            return new NoConnectionError((org.json.JSONObject) value);
        }
        if (value instanceof org.json.JSONArray) {
            return new ParseError((org.json.JSONArray) value);
        }
        return value;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
