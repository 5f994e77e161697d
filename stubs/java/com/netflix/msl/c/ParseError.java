/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: entity authentication data (the scheme and the entity's identity).
 */
package com.netflix.msl.c;

public abstract class ParseError {
    private final values scheme;

    protected ParseError(values scheme) {
        this.scheme = scheme;
    }

    public values getScheme() {
        return scheme;
    }

    public abstract String getIdentity();
}
