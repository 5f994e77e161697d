/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: the key exchange factory of the client's key exchange scheme.
 */
package com.netflix.msl;

public final class values {
    final com.netflix.msl.client.ClientEvents events;

    public values(com.netflix.msl.client.ClientEvents events) {
        this.events = events;
    }
}
