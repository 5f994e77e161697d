/*
 * Logs a lookup of several players by id: the constructor stores the id array and optional session
 * id, and toJSONObject adds both after the base event fields.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game asked for players by id.
 */
public class GetPlayerIdentitiesRequest extends DiscreteEvent {

    private String[] playerIds;
    private String gameplaySessionId;

    public GetPlayerIdentitiesRequest(@NonNull String[] playerIds, @Nullable String gameplaySessionId) {
        addContextType("GetPlayerIdentitiesRequest");
        // The caller's array is stored by reference, not copied, so any change the caller makes to
        // it before serialization shows up in the output.
        this.playerIds = playerIds;
        this.gameplaySessionId = gameplaySessionId;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringArrayToJson(json, "playerIds", playerIds);
        ExtCLUtils.addStringToJson(json, "gameplaySessionId", gameplaySessionId);
        return json;
    }
}
