/*
 * Stand-in for the deltaDNA SDK's Event (see DDNA.java): an event name and the parameters put on it.
 */
package com.deltadna.android.sdk;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class Event {

    public final String name;
    private final Map<String, Object> params = new LinkedHashMap<>();

    public Event(String name) {
        this.name = name;
    }

    public Event putParam(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public Map<String, Object> getParams() {
        return Collections.unmodifiableMap(params);
    }
}
