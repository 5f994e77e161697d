/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: an encoding format of MSL objects, as the kept-name classes see it.
 */
package com.netflix.msl.io;

public final class MslEncoderFormat extends VolleyError {
    MslEncoderFormat(String name) {
        super(name);
    }
}
