/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: the source of
 * randomness of the MSL context; ServerError() is its Random.
 */
package com.netflix.msl.i;

import java.security.SecureRandom;
import java.util.Random;

public class ParseError {
    private final Random random = new SecureRandom();

    public Random ServerError() {
        return random;
    }
}
