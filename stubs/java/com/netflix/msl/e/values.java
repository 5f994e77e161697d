/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: the stream a message context writes its payload into (MSL's MessageOutputStream); plain,
 * it writes straight to the connection.
 */
package com.netflix.msl.e;

import java.io.FilterOutputStream;
import java.io.OutputStream;

public class values extends FilterOutputStream {
    public values(OutputStream out) {
        super(out);
    }
}
