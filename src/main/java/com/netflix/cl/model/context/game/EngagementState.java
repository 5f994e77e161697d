package com.netflix.cl.model.context.game;

import androidx.annotation.NonNull;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.model.context.CLContext;
import com.netflix.cl.model.game.EngagementType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  This context type identifies the engagement state at the time the CL action was logged.
 *
 *  This class extends CLContext and Exclusive and takes the engagementType as the sole parameter.
 *
 */

public class EngagementState extends CLContext implements Exclusive {

  private EngagementType engagementType;

  public EngagementState(@NonNull EngagementType engagementType) {
    // The "game." prefix is part of the type name and keeps it distinct from the context types in
    // the parent package.
    addContextType("game.EngagementState");
    this.engagementType = engagementType;
  }

  @Override
  @NonNull
  public JSONObject toJSONObject() throws JSONException {
    JSONObject json = super.toJSONObject();
    // engagementType is passed to addObjectToJson as the enum object itself, not as a string.
    ExtCLUtils.addObjectToJson(json,"engagementType",engagementType);
    return json;
  }
}
