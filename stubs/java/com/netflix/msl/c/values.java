/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: an entity authentication scheme; AuthFailureError() is its name. AuthFailureError and
 * NetworkError are two of the schemes (more are in ServerError and EntityAuthenticationScheme).
 */
package com.netflix.msl.c;

public class values {
    public static final values AuthFailureError = new values("ESN");
    public static final values NetworkError = new values("UNAUTHENTICATED");

    private final String name;

    protected values(String name) {
        this.name = name;
    }

    public String AuthFailureError() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
