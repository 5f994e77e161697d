/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: user authentication data (MSL's UserAuthenticationData); the scheme names it.
 */
package com.netflix.msl.g;

public abstract class JSONException {
    private final String scheme;

    protected JSONException(String scheme) {
        this.scheme = scheme;
    }

    public String getScheme() {
        return scheme;
    }
}
