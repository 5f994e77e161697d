/*
 * The server's answer named a failure; the message is the name of its status code.
 * ParseError(message) gives that status code, or null when the message names none.
 */
package com.netflix.mediaclient.service.webclient.volley;

import com.netflix.android.volley.VolleyError;
import com.netflix.mediaclient.StatusCode;

public class ParsingException extends VolleyError {
    public ParsingException(String message) {
        super(message);
    }

    public static StatusCode ParseError(String message) {
        if (message == null) {
            return null;
        }
        for (StatusCode code : StatusCode.values()) {
            if (code.name().equals(message.trim())) {
                return code;
            }
        }
        return null;
    }
}
