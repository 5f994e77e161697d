package com.netflix.cl.model.context;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  This context type denotes that the device on which the Netflix app is running is on a network
 *  provided by a wired peer
 *
 *  This class extends NetworkConnection, and takes no parameters
 */

public class WiredConnection extends NetworkConnection {

    /**
     * The NetworkConnection constructor runs first, so the types are added as NetworkConnection,
     * then WiredConnection.
     */
    public WiredConnection() {
        super();
        addContextType("WiredConnection");
    }

    @Override
    @NonNull
    public JSONObject toJSONObject() throws JSONException {
        // This adds no fields beyond those of NetworkConnection.
        JSONObject json = super.toJSONObject();
        return json;
    }
}
