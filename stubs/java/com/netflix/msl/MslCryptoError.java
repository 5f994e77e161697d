/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: MSL crypto errors.
 */
package com.netflix.msl;

public final class MslCryptoError extends MslError {
    public static final MslCryptoError SIGNATURE_FAILURE = new MslCryptoError(105001, "Signature failure.");

    private MslCryptoError(int code, String message) {
        super(code, message);
    }
}
