package com.netflix.mediaclient.util;

import java.util.List;

/** Joins the values of one HTTP header. */
public final class EventSender {
    private EventSender() {
    }

    /** The values joined with ", " (the HTTP form of a repeated header), or null for null. */
    public static String NoConnectionError(List<?> values) {
        if (values == null) {
            return null;
        }
        StringBuilder joined = new StringBuilder();
        for (Object value : values) {
            if (joined.length() > 0) {
                joined.append(", ");
            }
            joined.append(value);
        }
        return joined.toString();
    }
}
