/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: the remote entity answered with an MSL error message.
 */
package com.netflix.msl;

public class MslErrorException extends Exception {
    public MslErrorException(String message) {
        super(message);
    }
}
