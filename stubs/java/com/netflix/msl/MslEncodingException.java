/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: one of its exceptions.
 */
package com.netflix.msl;

public class MslEncodingException extends MslException {
    public MslEncodingException(String message) {
        super(message);
    }

    public MslEncodingException(MslError error, String details) {
        super(error, details);
    }

    public MslEncodingException(MslError error, String details, Throwable cause) {
        super(error, details, cause);
    }

    public MslEncodingException(MslError error, Throwable cause) {
        super(error, String.valueOf(cause), cause);
    }
}
