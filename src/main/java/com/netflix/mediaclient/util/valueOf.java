package com.netflix.mediaclient.util;

/** Device form factors that can override the detected one. */
public enum valueOf {
    TABLET,
    SMART_DISPLAY
}
