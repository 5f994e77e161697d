/*
 * The base tracked event for resolved push notifications: it stores resolvedTime and adds it to
 * the parent's JSON. PushNotificationAcknowledged and its subclass PushNotificationDismissed reuse
 * this serialization unchanged.
 */
package com.netflix.cl.model.event.discrete;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a PushNotificationResolved event
 */
public class PushNotificationResolved extends DiscreteEventTracked {

  private Long resolvedTime;

  public PushNotificationResolved(@NonNull Long resolvedTime, @Nullable TrackingInfo info) {
    super(info);
    addContextType("PushNotificationResolved");
    // This value is the only field that Acknowledged and Dismissed events add to the JSON of their
    // tracked parent.
    this.resolvedTime = resolvedTime;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() throws JSONException {
    final JSONObject jsonObject = super.toJSONObject();
    ExtCLUtils.addObjectToJson(jsonObject, "resolvedTime", resolvedTime);
    return jsonObject;
  }

}
