/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: one of its exceptions.
 */
package com.netflix.msl;

public class MslEntityAuthException extends MslException {
    public MslEntityAuthException(String message) {
        super(message);
    }

    public MslEntityAuthException(MslError error, String details) {
        super(error, details);
    }

    public MslEntityAuthException(MslError error, String details, Throwable cause) {
        super(error, details, cause);
    }

    public MslEntityAuthException(MslError error, Throwable cause) {
        super(error, String.valueOf(cause), cause);
    }
}
