/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: entity authentication data as the kept-name classes see it; toMslObject encodes it.
 */
package com.netflix.msl.c;

public abstract class EntityAuthenticationData extends ParseError {
    protected EntityAuthenticationData(values scheme) {
        super(scheme);
    }

    public abstract com.netflix.msl.io.MslObject toMslObject(com.netflix.msl.io.MslEncoderFactory encoder, com.netflix.msl.io.MslEncoderFormat format) throws com.netflix.msl.io.MslEncoderException;
}
