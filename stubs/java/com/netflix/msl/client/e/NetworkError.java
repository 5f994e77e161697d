/*
 * Stand-in for the MSL client library: an HTTP connection made by the connection factory.
 * ParseError() is the response stream, NetworkError() the request stream, NoConnectionError() the
 * response headers, AuthFailureError() closes it.
 */
package com.netflix.msl.client.e;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

public interface NetworkError {
    InputStream ParseError() throws IOException;

    OutputStream NetworkError() throws IOException;

    Map<String, List<String>> NoConnectionError();

    void AuthFailureError();
}
