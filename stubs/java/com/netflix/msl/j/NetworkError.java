/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: a master token (plain: the identity it was issued to and its serial number).
 */
package com.netflix.msl.j;

public final class NetworkError {
    public final String identity;
    public final long serialNumber;

    public NetworkError(String identity, long serialNumber) {
        this.identity = identity;
        this.serialNumber = serialNumber;
    }
}
