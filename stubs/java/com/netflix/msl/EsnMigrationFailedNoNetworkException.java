/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: the device identity (ESN) could not be migrated for lack of network.
 */
package com.netflix.msl;

public class EsnMigrationFailedNoNetworkException extends EsnMigrationFailedException {
    public EsnMigrationFailedNoNetworkException() {
    }
}
