/*
 * A tracked discrete event for a received push notification. It holds an optional duration and a
 * receivedTime and writes both onto the parent's JSON through ExtCLUtils.addObjectToJson.
 */
package com.netflix.cl.model.event.discrete;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a PushNotificationReceived event
 */
public class PushNotificationReceived extends DiscreteEventTracked {

  private Long duration;
  private Long receivedTime;

  /**
   * duration may be null, and how a null is written or skipped is left to addObjectToJson.
   */
  public PushNotificationReceived(@Nullable Long duration, @NonNull Long receivedTime, @Nullable TrackingInfo info) {
    super(info);
    addContextType("PushNotificationReceived");
    this.duration = duration;
    this.receivedTime = receivedTime;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() throws JSONException {
    final JSONObject jsonObject = super.toJSONObject();
    ExtCLUtils.addObjectToJson(jsonObject, "duration", duration);
    ExtCLUtils.addObjectToJson(jsonObject, "receivedTime", receivedTime);
    return jsonObject;
  }
}
