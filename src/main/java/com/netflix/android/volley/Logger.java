/*
 * Retry policy of a request: AuthFailureError is the current timeout in ms, ParseError the number
 * of retries so far, and NetworkError prepares the next attempt or rethrows the error when no
 * attempt is left.
 */
package com.netflix.android.volley;

public interface Logger {
    int AuthFailureError();

    int ParseError();

    void NetworkError(VolleyError error) throws VolleyError;
}
