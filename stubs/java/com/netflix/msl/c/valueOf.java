/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: the MSL context of one exchange (client context, master token, entity authentication data).
 */
package com.netflix.msl.c;

public final class valueOf {
    public final Object clientContext;
    public final com.netflix.msl.j.NetworkError masterToken;
    public final ParseError entityAuthData;

    public valueOf(Object clientContext, com.netflix.msl.j.NetworkError masterToken, ParseError entityAuthData, Object extra) {
        this.clientContext = clientContext;
        this.masterToken = masterToken;
        this.entityAuthData = entityAuthData;
    }
}
