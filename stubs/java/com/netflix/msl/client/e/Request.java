/*
 * Stand-in for the MSL client library (Message Security Layer), which may not be used here: an MSL channel to a known URL; ParseError() opens it.
 */
package com.netflix.msl.client.e;

public interface Request {
    void ParseError();
}
