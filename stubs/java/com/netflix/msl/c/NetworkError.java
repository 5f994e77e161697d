/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: an entity authentication factory (checks an entity's authentication data).
 */
package com.netflix.msl.c;

public abstract class NetworkError {
}
