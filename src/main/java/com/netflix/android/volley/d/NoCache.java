/*
 * A cache that keeps nothing: the queue of the network agent sends every request to the network.
 */
package com.netflix.android.volley.d;

import com.netflix.android.volley.JSONException;

public class NoCache implements JSONException {
    public NoCache() {
    }

    @Override
    public JSONException_2 get(String key) {
        return null;
    }

    @Override
    public void put(String key, JSONException_2 entry) {
    }

    @Override
    public void initialize() {
    }
}
