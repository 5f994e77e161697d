package com.netflix.cl.model.context;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  This context type denotes that the device on which the Netflix app is running is on a wireless
 *  cellular network (as opposed to a Wi-Fi connection)
 *
 *  This class extends NetworkConnection, and takes no parameters
 */

public class MobileConnection extends NetworkConnection {

    /**
     * The NetworkConnection constructor runs first, so the types are added as NetworkConnection,
     * then MobileConnection.
     */
    public MobileConnection() {
        super();
        addContextType("MobileConnection");
    }

    @Override
    @NonNull
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        return json;
    }
}
