/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: the remote
 * entity's URL (MSL's Url). NoConnectionError() opens a connection to it; NoConnectionError(int)
 * sets the timeout in ms.
 */
package com.netflix.msl.io;

import java.io.IOException;

public interface start {
    com.netflix.msl.client.e.ParseError NoConnectionError() throws IOException;

    void NoConnectionError(int timeoutMs);
}
