/*
 * A DRM key response could not be provided.
 */
package com.netflix.msl.client.error;

public class ProvideKeyResponseFailedException extends Exception {
    public ProvideKeyResponseFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
