package com.netflix.mediaclient.util;

/** Build facts: whether this is a debug build (the same flag as {@link ParseError#NetworkError}). */
public final class BuildInfo {
    public static final boolean isDebug = ParseError.NetworkError;

    private BuildInfo() {
    }
}
