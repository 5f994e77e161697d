/*
 * A DRM key set could not be restored.
 */
package com.netflix.msl.client.error;

public class RestoreKeyFailedException extends Exception {
    public RestoreKeyFailedException(String message, Throwable cause) {
        super(message, cause);
    }
}
