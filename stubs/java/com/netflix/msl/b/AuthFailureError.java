/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: a key exchange scheme; ParseError is the one the client uses.
 */
package com.netflix.msl.b;

public final class AuthFailureError {
    public static final AuthFailureError ParseError = new AuthFailureError("ASYMMETRIC_WRAPPED");

    private final String name;

    private AuthFailureError(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
