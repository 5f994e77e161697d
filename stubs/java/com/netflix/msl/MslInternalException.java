/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: an internal error of the MSL stack.
 */
package com.netflix.msl;

public class MslInternalException extends RuntimeException {
    public MslInternalException(String message) {
        super(message);
    }

    public MslInternalException(String message, Throwable cause) {
        super(message, cause);
    }
}
