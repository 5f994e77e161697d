/*
 * Sits under PushNotificationAcknowledged, so the constructor chain adds the context types
 * Resolved, Acknowledged and then Dismissed, in that order. toJSONObject adds nothing beyond the
 * inherited resolvedTime.
 */
package com.netflix.cl.model.event.discrete;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.TrackingInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a PushNotificationDismissed event
 */
public class PushNotificationDismissed extends PushNotificationAcknowledged {

  public PushNotificationDismissed(@NonNull Long resolvedTime, @Nullable TrackingInfo info) {
    super(resolvedTime, info);
    addContextType("PushNotificationDismissed");
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() throws JSONException {
    final JSONObject jsonObject = super.toJSONObject();
    return jsonObject;
  }
}
