/*
 * A JSON text or value was not what was asked for.
 */
package com.netflix.android.org.json;

public class JSONException extends Exception {
    public JSONException(String message) {
        super(message);
    }

    public JSONException(Throwable cause) {
        super(cause);
    }
}
