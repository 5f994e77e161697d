/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: authentication utilities; NetworkError(identity, scheme) throws when the entity may not use
 * the scheme.
 */
package com.netflix.msl.i;

public interface AuthFailureError {
    void NetworkError(String identity, com.netflix.msl.c.values scheme) throws com.netflix.msl.MslEntityAuthException;
}
