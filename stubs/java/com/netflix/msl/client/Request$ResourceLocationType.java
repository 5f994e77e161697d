/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: supplies the key request data of a request (Logger(); null for none).
 */
package com.netflix.msl.client;

public interface Request$ResourceLocationType {
    com.netflix.msl.b.ParseError Logger();
}
