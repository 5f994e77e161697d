/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: the builder of a message's service tokens (MSL's MessageServiceTokenBuilder).
 */
package com.netflix.msl.e;

public class TimeoutError {
}
