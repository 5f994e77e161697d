/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: the MSL encoder factory, as the kept-name classes see it.
 */
package com.netflix.msl.io;

public class MslEncoderFactory extends Request {
    public MslObject createObject() {
        return (MslObject) AuthFailureError();
    }
}
