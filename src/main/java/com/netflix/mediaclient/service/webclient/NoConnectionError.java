/*
 * Registry of the API endpoints: NetworkError() is the base URL the SDK's requests go to.
 */
package com.netflix.mediaclient.service.webclient;

public interface NoConnectionError {
    Object NetworkError();
}
