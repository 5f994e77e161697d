/*
 * Gives each cloud-save outcome a fixed integer code, from OK at 0 through the error cases up to
 * 12, read back through getValue().
 */
package com.netflix.android.api.cloudsave;

/** Outcome of a cloud-save call; getValue() is the number reported with errors. */
public enum CloudSaveStatus {
    OK(0),
    SLOT_CONFLICT(1),
    ERROR_UNKNOWN(2),
    ERROR_INTERNAL(3),
    ERROR_NETWORK(4),
    ERROR_IO(5),
    ERROR_VALIDATION(6),
    ERROR_UNKNOWN_SLOT_ID(7),
    ERROR_SLOT_LIMIT_EXCEEDED(8),
    ERROR_SIZE_LIMIT_EXCEEDED(9),
    ERROR_PLATFORM_NOT_INITIALIZED(10),
    ERROR_USER_PROFILE_NOT_SELECTED(11),
    ERROR_INTERRUPTED_BY_PROFILE_SWITCH(12);

    /**
     * Codes are explicit, so they stay the same even if the constants are reordered, unlike
     * ordinal().
     */
    private final int value;

    CloudSaveStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
