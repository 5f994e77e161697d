package com.netflix.cl.model.context.game;

import androidx.annotation.NonNull;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.model.context.CLContext;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  This context type refers to the Netflix application's localization, and denotes the listed
 *  language of the text in the Game.
 *
 *  This class extends CLContext and Exclusive and takes the textLocale as the sole parameter.
 *
 */

public class GameTextLocale extends CLContext implements Exclusive {

  private String textLocale;

  public GameTextLocale(@NonNull String textLocale) {
    // This records the language of the game's text, which can differ from the app UI language
    // recorded by UiLocale.
    addContextType("game.GameTextLocale");
    this.textLocale = textLocale;
  }

  @Override
  @NonNull
  public JSONObject toJSONObject() throws JSONException {
    JSONObject json = super.toJSONObject();
    // textLocale is written unchanged under the key "textLocale".
    ExtCLUtils.addStringToJson(json,"textLocale",textLocale);
    return json;
  }
}
