/*
 * A failure that carries its own status code (NoConnectionError()).
 */
package com.netflix.mediaclient.service.webclient.volley;

import com.netflix.android.volley.VolleyError;
import com.netflix.mediaclient.StatusCode;

public class StatusCodeError extends VolleyError {
    private final StatusCode statusCode;

    public StatusCodeError(StatusCode statusCode) {
        // The status code's string form becomes the error message, so a null code gives the
        // message "null".
        super(String.valueOf(statusCode));
        this.statusCode = statusCode;
    }

    public StatusCode NoConnectionError() {
        return statusCode;
    }
}
