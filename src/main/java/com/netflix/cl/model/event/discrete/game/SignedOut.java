/*
 * Records a sign-out with no payload of its own: the constructor only registers the context type
 * name, and toJSONObject returns the base event JSON without adding any key.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user signed out.
 */
public class SignedOut extends DiscreteEvent {

    public SignedOut() {
        addContextType("SignedOut");
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        return json;
    }
}
