package com.netflix.cl.model.context.game;

import androidx.annotation.NonNull;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.model.context.CLContext;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  This context type refers to the top level app version that is embedding Games. This is the
 *  listed version for the host app.
 *
 *  This class extends CLContext and Exclusive and takes the appVersion as the sole parameter.
 *
 */

public class GameAppVersion extends CLContext implements Exclusive {

  private String appVersion;

  public GameAppVersion(@NonNull String appVersion) {
    // This is the host app's version, not the Games SDK version, which GameSdkVersion records. The
    // "game." prefix is part of the type name.
    addContextType("game.GameAppVersion");
    this.appVersion = appVersion;
  }

  @Override
  @NonNull
  public JSONObject toJSONObject() throws JSONException {
    JSONObject json = super.toJSONObject();
    // appVersion is added to the base object under the key "appVersion".
    ExtCLUtils.addStringToJson(json,"appVersion",appVersion);
    return json;
  }
}
