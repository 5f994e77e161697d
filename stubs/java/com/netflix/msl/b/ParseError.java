/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: key request data of a key exchange (MSL's KeyRequestData).
 */
package com.netflix.msl.b;

public abstract class ParseError {
}
