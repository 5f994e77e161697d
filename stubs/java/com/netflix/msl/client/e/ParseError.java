/*
 * Stand-in for the MSL library: one open connection of an MSL Url (MSL's Url.Connection);
 * JSONException() is the response stream, NetworkError() the request stream.
 */
package com.netflix.msl.client.e;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface ParseError {
    InputStream JSONException() throws IOException;

    OutputStream NetworkError() throws IOException;
}
