/*
 * Stand-in for the MSL client library (Message Security Layer), which may not be used here: the
 * device node of the MSL client. AuthFailureError() is the device's ESN; values() the application
 * key (NoConnectionError() id, NetworkError() version, AuthFailureError() key bytes); valueOf() the
 * device's unique id; Request() the originating message (Base64) of an ESN migration, if any.
 */
package com.netflix.msl.client.a;

public interface valueOf {
    String AuthFailureError();

    default AppKey values() {
        return null;
    }

    default byte[] valueOf() {
        return null;
    }

    default String Request() {
        return null;
    }

    interface AppKey {
        String NoConnectionError();

        int NetworkError();

        byte[] AuthFailureError();
    }
}
