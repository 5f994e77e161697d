/*
 * Stand-in for the MSL client library: makes the HTTP connections of MSL Urls
 * (url, request headers, tag, annotations).
 */
package com.netflix.msl.client.e;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface Request$ResourceLocationType {
    NetworkError ParseError(String url, Map<String, String> headers, Object tag, List<Object> annotations) throws IOException;
}
