/*
 * Stand-in for the MSL client library (Message Security Layer), which may not be used here: the device node of the MSL client; AuthFailureError() is the device's ESN.
 */
package com.netflix.msl.client.a;

public interface valueOf {
    String AuthFailureError();
}
