/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: factory for entities authenticated by a master token.
 */
package com.netflix.msl.c;

public final class Request extends NetworkError {
    final com.netflix.msl.j.NetworkError masterToken;

    public Request(com.netflix.msl.j.NetworkError masterToken) {
        this.masterToken = masterToken;
    }
}
