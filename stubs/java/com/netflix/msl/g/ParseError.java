/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: a message to send (context, master token, the stored request, the ESN).
 */
package com.netflix.msl.g;

public final class ParseError {
    public final Object context;
    public final com.netflix.msl.j.NetworkError masterToken;
    public final com.netflix.msl.j.Request request;
    public final String esn;

    public ParseError(Object context, com.netflix.msl.j.NetworkError masterToken, com.netflix.msl.j.Request request, String esn, Object extra) {
        this.context = context;
        this.masterToken = masterToken;
        this.request = request;
        this.esn = esn;
    }
}
