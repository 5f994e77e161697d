/*
 * The DRM key request could not be made.
 */
package com.netflix.msl.client.error;

public class KeyRequestFailedException extends Exception {
    public KeyRequestFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
