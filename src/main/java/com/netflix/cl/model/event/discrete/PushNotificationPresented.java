/*
 * A tracked discrete event recording when a push notification was presented. The presentedTime
 * given to the constructor is written under "presentedTime" after the tracked parent fills in its
 * own fields.
 */
package com.netflix.cl.model.event.discrete;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a PushNotificationPresented event
 */
public class PushNotificationPresented extends DiscreteEventTracked {

  private Long presentedTime;

  public PushNotificationPresented(@NonNull Long presentedTime, @Nullable TrackingInfo info) {
    super(info);
    addContextType("PushNotificationPresented");
    this.presentedTime = presentedTime;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() throws JSONException {
    final JSONObject jsonObject = super.toJSONObject();
    ExtCLUtils.addObjectToJson(jsonObject, "presentedTime", presentedTime);
    return jsonObject;
  }

}
