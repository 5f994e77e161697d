/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: entity authentication data as the kept-name classes see it.
 */
package com.netflix.msl.c;

public abstract class EntityAuthenticationData extends ParseError {
    protected EntityAuthenticationData(values scheme) {
        super(scheme);
    }
}
