/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: more entity authentication schemes.
 */
package com.netflix.msl.c;

public final class ServerError extends values {
    public static final values valueOf = new ServerError("ESN_MIGRATION");
    public static final values JSONException = new ServerError("NONE");
    public static final values ServerError = new ServerError("PRESHARED");
    public static final values NoConnectionError = new ServerError("MASTER_TOKEN");

    private ServerError(String name) {
        super(name);
    }
}
