/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: the debug context of a message (MSL's MessageDebugContext).
 */
package com.netflix.msl.e;

public interface ServerError {
}
