/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: one of its exceptions.
 */
package com.netflix.msl;

public class MslCryptoException extends MslException {
    public MslCryptoException(String message) {
        super(message);
    }

    public MslCryptoException(MslError error, String details) {
        super(error, details);
    }

    public MslCryptoException(MslError error, String details, Throwable cause) {
        super(error, details, cause);
    }

    public MslCryptoException(MslError error, Throwable cause) {
        super(error, String.valueOf(cause), cause);
    }
}
