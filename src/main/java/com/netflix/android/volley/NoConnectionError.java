/*
 * No response came back: the connection could not be made or broke before an answer. The cause is
 * the I/O exception behind it.
 */
package com.netflix.android.volley;

public class NoConnectionError extends VolleyError {
    public NoConnectionError(Throwable cause) {
        super(cause);
    }
}
