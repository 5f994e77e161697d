/*
 * Immutable holder of a profile's public-handle rules: minimum and maximum length, a pattern
 * string and whether a handle is required, all set once in the constructor and only read through
 * getters.
 */
package com.netflix.mediaclient.servicemgr.interface_.user;

/** The public-handle rules of a profile: length limits, pattern, and whether a handle is required. */
public final class HandleConfiguration {
    private final int minLength;
    private final int maxLength;
    private final String pattern;
    private final boolean handleRequired;

    public HandleConfiguration(int minLength, int maxLength, String pattern, Boolean isHandleRequired) {
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.pattern = pattern;
        // A null flag counts as not required, and unboxing never throws.
        this.handleRequired = Boolean.TRUE.equals(isHandleRequired);
    }

    public int getMinLength() {
        return minLength;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public String getPattern() {
        return pattern;
    }

    public boolean isHandleRequired() {
        return handleRequired;
    }
}
