package com.netflix.cl.model.context;

import androidx.annotation.NonNull;

import com.netflix.cl.model.Exclusive;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  This abstract class is for providing information about the Netflix application's network
 *  connection (Wi-Fi, mobile or wired)
 *
 *  This class extends CLContext and Exclusive and should only be extended to create explicit
 *  connection types.
 */

public abstract class NetworkConnection extends CLContext implements Exclusive {

    /**
     * This runs before every subclass constructor, so each connection type gets
     * "NetworkConnection" ahead of its own type.
     */
    public NetworkConnection() {
        addContextType("NetworkConnection");
    }

    @Override
    @NonNull
    public JSONObject toJSONObject() throws JSONException {
        // No fields exist at this level.
        return super.toJSONObject();
    }
}
