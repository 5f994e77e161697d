/*
 * Adds an optional tracking-info object to the JSON of discrete events: subclasses pass it to the
 * constructor, and toJSONObject extends the JSON from DiscreteEvent with it, leaving type names to
 * the subclass constructors.
 */
package com.netflix.cl.model.event.discrete;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A discrete event that carries the tracking info of the object that caused it.
 */
public abstract class DiscreteEventTracked extends DiscreteEvent {

    private TrackingInfo trackingInfo;

    public DiscreteEventTracked(@Nullable TrackingInfo trackingInfo) {
        this.trackingInfo = trackingInfo;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        // The TrackingInfo is handed to addObjectToJson as it is, null included.
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
