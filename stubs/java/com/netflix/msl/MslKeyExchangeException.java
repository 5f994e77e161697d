/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: one of its exceptions.
 */
package com.netflix.msl;

public class MslKeyExchangeException extends MslException {
    public MslKeyExchangeException(String message) {
        super(message);
    }

    public MslKeyExchangeException(MslError error, String details) {
        super(error, details);
    }

    public MslKeyExchangeException(MslError error, String details, Throwable cause) {
        super(error, details, cause);
    }

    public MslKeyExchangeException(MslError error, Throwable cause) {
        super(error, String.valueOf(cause), cause);
    }
}
