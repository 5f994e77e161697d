/*
 * Stand-in for the deltaDNA SDK's exception (see DDNA.java): thrown by DDNA.instance() before DDNA.initialise.
 */
package com.deltadna.android.sdk.exceptions;

public class NotInitialisedException extends RuntimeException {

    public NotInitialisedException() {
        super("DDNA has not been initialised");
    }
}
