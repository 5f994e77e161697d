package com.netflix.cl.model.event.session;

import androidx.annotation.NonNull;

import com.netflix.cl.model.Exclusive;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base session event identifying a profile.
 */
public abstract class ProfileIdentity extends Session implements Exclusive {

    public ProfileIdentity() {
        addContextType("ProfileIdentity");
    }

    /**
     * Converts values into JSON format.
     *
     * @return a JSONObject representing this event
     * @throws JSONException if there is a failure in constructing JSON object
     */
    @Override
    @NonNull
    public JSONObject toJSONObject() throws JSONException {
        return super.toJSONObject();
    }
}
