/*
 * A discrete debug event whose JSON gets one extra key, "debug", that holds a nested object
 * written out as a string. The constructor keeps the optional data object, and toJSONObject later
 * nests it.
 */
package com.netflix.cl.model.event.discrete;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.util.ExtCLUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a debug event
 */
public class DebugEvent extends DiscreteEvent {
  private JSONObject data;

  /**
   * The class never adds entries to this map, so the loop in toJSONObject finds it empty.
   */
  private Map<String, Object> additionalProperties = new HashMap<>();

  public DebugEvent(@Nullable JSONObject data) {
    super();
    addContextType("DebugEvent");
    this.data = data;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() throws JSONException {
    final JSONObject jsonObject = super.toJSONObject();
    final JSONObject debug = new JSONObject();

    if( data != null) {
      debug.put("data", data);
    }

    for (Map.Entry<String, Object> entry : additionalProperties.entrySet()) {
      ExtCLUtils.addObjectToJson(debug, entry.getKey(), entry.getValue());
    }

    // The nested object is stored as text, not as an object, so a null data value gives the string
    // "{}".
    jsonObject.put("debug", debug.toString());

    return jsonObject;
  }

}
