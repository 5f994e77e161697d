/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: an MSL object could not be encoded, decoded or read.
 */
package com.netflix.msl.io;

public class MslEncoderException extends Exception {
    public MslEncoderException(String message) {
        super(message);
    }

    public MslEncoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
