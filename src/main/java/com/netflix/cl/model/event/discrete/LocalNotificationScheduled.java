/*
 * A tracked discrete event for a scheduled local notification. It passes the optional tracking
 * info to DiscreteEventTracked and adds duration, payload and createdTime to the parent's JSON.
 */
package com.netflix.cl.model.event.discrete;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a LocalNotificationScheduled event
 */
public class LocalNotificationScheduled extends DiscreteEventTracked {

  private Long duration;
  private JSONObject payload;
  private Long createdTime;

  /**
   * The values are stored as given and are read only in toJSONObject. createdTime is annotated
   * non-null, but nothing here checks it.
   */
  public LocalNotificationScheduled(@Nullable Long duration,
                                    @Nullable JSONObject payload,
                                    @NonNull Long createdTime,
                                    @Nullable TrackingInfo trackingInfo) {
    super(trackingInfo);
    addContextType("LocalNotificationScheduled");

    this.duration = duration;
    this.payload = payload;
    this.createdTime = createdTime;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() throws JSONException {
    final JSONObject jsonObject = super.toJSONObject();
    ExtCLUtils.addObjectToJson(jsonObject, "duration", duration);
    // The payload goes through the JSONObject-typed helper, while the two Long fields go through
    // addObjectToJson.
    ExtCLUtils.addJsonToJson(jsonObject, "payload", payload);
    ExtCLUtils.addObjectToJson(jsonObject, "createdTime", createdTime);
    return jsonObject;
  }
}
