/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: base of its exceptions.
 */
package com.netflix.msl;

public class MslException extends Exception {
    public MslException(String message) {
        super(message);
    }

    public MslException(String message, Throwable cause) {
        super(message, cause);
    }

    public MslException(MslError error, String details) {
        super(error + ": " + details);
    }

    public MslException(MslError error, String details, Throwable cause) {
        super(error + ": " + details, cause);
    }
}
