/*
 * JSON array over Android's org.json: NoConnectionError() is its length, NoConnectionError(i) gets
 * a value (nested objects and arrays wrapped as in NoConnectionError).
 */
package com.netflix.android.org.json;

public class ParseError {
    private final org.json.JSONArray json;

    ParseError(org.json.JSONArray json) {
        this.json = json;
    }

    public int NoConnectionError() {
        return json.length();
    }

    public Object NoConnectionError(int index) throws JSONException {
        try {
            return NoConnectionError.wrap(json.get(index));
        } catch (org.json.JSONException e) {
            throw new JSONException(e);
        }
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
