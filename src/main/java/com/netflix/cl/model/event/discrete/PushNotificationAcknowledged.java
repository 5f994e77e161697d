/*
 * Extends PushNotificationResolved, so its JSON carries resolvedTime and the tracking data and
 * adds no fields. The constructor appends its context type after the one the parent constructor
 * added.
 */
package com.netflix.cl.model.event.discrete;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.TrackingInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a PushNotificationAcknowledged event
 */
public class PushNotificationAcknowledged
    extends PushNotificationResolved {

  public PushNotificationAcknowledged(@NonNull Long resolvedTime, @Nullable TrackingInfo info) {
    super(resolvedTime, info);
    addContextType("PushNotificationAcknowledged");
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() throws JSONException {
    final JSONObject jsonObject = super.toJSONObject();
    return jsonObject;
  }
}
