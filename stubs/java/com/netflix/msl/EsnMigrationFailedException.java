/*
 * Stand-in for the MSL library (Message Security Layer), which may not be used here: the device identity (ESN) could not be migrated.
 */
package com.netflix.msl;

public class EsnMigrationFailedException extends Exception {
    public EsnMigrationFailedException() {
    }
}
