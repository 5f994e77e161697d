/*
 * Wraps an optional player id as a Data so other models can nest it. toJSONObject adds "playerId"
 * only when the id is non-null.
 */
package com.netflix.cl.model.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A player as named in player identity events.
 */
public class PlayerIdentity extends Data {

    private String playerId;

    /**
     * A null playerId gives an object with no playerId key, which PlayerIdentityResult still nests
     * as an object.
     */
    public PlayerIdentity(@Nullable String playerId) {
        this.playerId = playerId;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, "playerId", playerId);
        return json;
    }
}
