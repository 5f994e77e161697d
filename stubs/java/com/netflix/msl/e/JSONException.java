/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: the error header of an MSL
 * response (MSL's ErrorHeader): NoConnectionError() the internal error code, ServerError() the error message,
 * AuthFailureError() the response code. The plain stand-in client receives none; the application's MSL error
 * reports (msl/client/error) read it.
 */
package com.netflix.msl.e;

public class JSONException {
    private final ResponseCode responseCode;
    private final int internalCode;
    private final String message;

    public JSONException(ResponseCode responseCode, int internalCode, String message) {
        this.responseCode = responseCode;
        this.internalCode = internalCode;
        this.message = message;
    }

    public int NoConnectionError() {
        return internalCode;
    }

    public String ServerError() {
        return message;
    }

    public ResponseCode AuthFailureError() {
        return responseCode;
    }

    /** The response code of an error header; AuthFailureError() is its number. */
    public static final class ResponseCode {
        private final int value;

        public ResponseCode(int value) {
            this.value = value;
        }

        public int AuthFailureError() {
            return value;
        }
    }
}
