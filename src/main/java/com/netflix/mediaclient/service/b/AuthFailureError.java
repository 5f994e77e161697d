/*
 * Reporter of handled exceptions: NoConnectionError(e) records one in the log. ParseError.ParseError()
 * is the shared reporter.
 */
package com.netflix.mediaclient.service.b;

import com.netflix.mediaclient.Log;

public final class AuthFailureError {
    private static final AuthFailureError INSTANCE = new AuthFailureError();

    private AuthFailureError() {
    }

    public void NoConnectionError(Throwable e) {
        Log.JSONException("nf_handled_exception", "handled exception", e);
    }

    public static final class ParseError {
        private ParseError() {
        }

        public static AuthFailureError ParseError() {
            return INSTANCE;
        }
    }
}
