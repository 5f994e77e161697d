package com.netflix.cl.model.context.game;

import androidx.annotation.NonNull;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.model.context.CLContext;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  This context type refers to the version number of the Games SDK that is embedded.
 *
 *  This class extends CLContext and Exclusive and takes the sdkVersion as the sole parameter.
 *
 */

public class GameSdkVersion extends CLContext implements Exclusive {

  private String sdkVersion;

  public GameSdkVersion(@NonNull String sdkVersion) {
    // This records the embedded Games SDK's version, not the host app's, which GameAppVersion
    // records. The "game." prefix is part of the name.
    addContextType("game.GameSdkVersion");
    this.sdkVersion = sdkVersion;
  }

  @Override
  @NonNull
  public JSONObject toJSONObject() throws JSONException {
    JSONObject json = super.toJSONObject();
    // sdkVersion is added as a string, so it is not parsed.
    ExtCLUtils.addStringToJson(json,"sdkVersion",sdkVersion);
    return json;
  }
}
