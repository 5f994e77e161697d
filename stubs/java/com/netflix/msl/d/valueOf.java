/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: a crypto
 * context (MSL's ICryptoContext); the plain client encrypts nothing.
 */
package com.netflix.msl.d;

public interface valueOf {
}
