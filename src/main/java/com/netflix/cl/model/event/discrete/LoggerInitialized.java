/*
 * A final discrete event tagged LoggerInitialized whose JSON adds a fixed "version" field.
 */
package com.netflix.cl.model.event.discrete;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a LoggerInitialized event
 */
public final class LoggerInitialized extends DiscreteEvent {

  public LoggerInitialized() {
    super();
    addContextType("LoggerInitialized");
  }

  @Override
  public final JSONObject toJSONObject() throws JSONException {
    final JSONObject jsonObject = super.toJSONObject();

    // The version is a string literal, so changing the reported version means editing this line.
    jsonObject.put("version", "4.2.0");
    return jsonObject;
  }
}
