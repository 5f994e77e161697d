/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: an MSL error (code and message).
 */
package com.netflix.msl;

public class MslError {
    public static final MslError UNAUTHENTICATED_AUTHDATA = new MslError(102002, "Unable to authenticate the entity authentication data.");

    private final int code;
    private final String message;

    protected MslError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "MslError{" + code + ", " + message + "}";
    }
}
