/*
 * An abstract session base that keeps an optional tracking info. It adds this under "trackingInfo"
 * to the JSON built by Session, and leaves the key out when the value is null.
 */
package com.netflix.cl.model.event.session;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A session that carries the tracking info of the object that started it.
 */
public abstract class SessionTracked extends Session {

    private TrackingInfo trackingInfo;

    public SessionTracked(@Nullable TrackingInfo trackingInfo) {
        this.trackingInfo = trackingInfo;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        // Subclasses that call super.toJSONObject() first get this key before their own fields.
        ExtCLUtils.addObjectToJson(json, "trackingInfo", trackingInfo);
        return json;
    }
}
