/*
 * The MSL environment the client talks to: NetworkError(isTest) gives TEST or PROD.
 */
package com.netflix.mediaclient.service.msl;

public enum values {
    TEST,
    PROD;

    public static values NetworkError(boolean isTest) {
        return isTest ? TEST : PROD;
    }
}
