/*
 * Stand-in for the MSL client library: what the application gives the MSL client for its network
 * access; Request() is the connection factory.
 */
package com.netflix.msl.client.a;

public interface Request$ResourceLocationType {
    com.netflix.msl.client.e.Request$ResourceLocationType Request();
}
