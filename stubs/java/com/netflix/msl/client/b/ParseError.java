/*
 * Stand-in for the MSL client library (Message Security Layer), which may not be used here: the session data the client keeps after a successful exchange.
 */
package com.netflix.msl.client.b;

public final class ParseError {
    public final Object session;
    public final com.netflix.msl.client.ClientEvents events;
    public final Object userId;

    public ParseError(Object session, com.netflix.msl.client.ClientEvents events, Object userId) {
        this.session = session;
        this.events = events;
        this.userId = userId;
    }
}
