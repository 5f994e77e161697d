/*
 * A tracked discrete event for a presented view. It stores an AppView and an optional
 * contentMissing flag, then appends both under their own keys to the JSON built by
 * DiscreteEventTracked.
 */
package com.netflix.cl.model.event.discrete;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a Presented event
 */
public class Presented extends DiscreteEventTracked {
  private Boolean contentMissing;
  private AppView view;

  public Presented(@NonNull AppView view, @Nullable Boolean contentMissing, @Nullable TrackingInfo trackingInfo) {
    super(trackingInfo);
    addContextType("Presented");
    this.view = view;
    this.contentMissing = contentMissing;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() throws JSONException {
    final JSONObject jsonObject = super.toJSONObject();
    // The view goes in as a plain object, so its JSON form depends on how addObjectToJson handles
    // an AppView.
    ExtCLUtils.addObjectToJson(jsonObject, "view", view);
    ExtCLUtils.addObjectToJson(jsonObject, "contentMissing", contentMissing);
    return jsonObject;
  }
}
