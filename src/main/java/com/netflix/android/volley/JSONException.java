/*
 * The queue's response cache, keyed by request URL. JSONException_2 is one stored entry.
 */
package com.netflix.android.volley;

import java.util.Collections;
import java.util.Map;

public interface JSONException {
    JSONException_2 get(String key);

    void put(String key, JSONException_2 entry);

    void initialize();

    final class JSONException_2 {
        public byte[] data;
        public Map<String, String> responseHeaders = Collections.emptyMap();
    }
}
