/*
 * A discrete event tagged with the AppHeartbeat context type that adds no fields of its own, so
 * its JSON is exactly what the parent builds.
 */
package com.netflix.cl.model.event.discrete;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a AppHeartbeat event
 */
public class AppHeartbeat extends DiscreteEvent {

  public AppHeartbeat() {
    super();
    addContextType("AppHeartbeat");
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() throws JSONException {
    final JSONObject jsonObject = super.toJSONObject();
    return jsonObject;
  }
}
