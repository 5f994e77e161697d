/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: MSL errors of entity authentication (getSequence: the scheme is not supported for this
 * entity; removeExclusiveContext: the entity identity does not match).
 */
package com.netflix.msl;

public final class JSONException extends MslError {
    public static final JSONException getSequence = new JSONException(101004, "Entity authentication scheme not supported.");
    public static final JSONException removeExclusiveContext = new JSONException(101005, "Entity identity mismatch.");

    private JSONException(int code, String message) {
        super(code, message);
    }
}
