/*
 * Stand-in for the MSL client library: told the response headers of an MSL connection.
 */
package com.netflix.msl.client.e;

import java.util.List;
import java.util.Map;

public interface NoConnectionError {
    void NoConnectionError(Map<String, List<String>> responseHeaders);
}
