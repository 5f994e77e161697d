/*
 * Logs that a game asked for the current player, holding the identity returned, the session id and
 * the request id, each nullable. The constructor registers the event's context type name and
 * stores the three values, and toJSONObject adds them after the base event fields.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.PlayerIdentity;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game asked for the current player.
 */
public class GetCurrentPlayerIdentity extends DiscreteEvent {

    private PlayerIdentity playerIdentity;
    private String gameplaySessionId;
    private String requestId;

    public GetCurrentPlayerIdentity(@Nullable PlayerIdentity playerIdentity, @Nullable String gameplaySessionId, @Nullable String requestId) {
        addContextType("GetCurrentPlayerIdentity");
        this.playerIdentity = playerIdentity;
        this.gameplaySessionId = gameplaySessionId;
        this.requestId = requestId;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        // The identity is a model object, so it goes through the object helper whole, while the
        // two ids use the string helper.
        ExtCLUtils.addObjectToJson(json, "playerIdentity", playerIdentity);
        ExtCLUtils.addStringToJson(json, "gameplaySessionId", gameplaySessionId);
        ExtCLUtils.addStringToJson(json, "requestId", requestId);
        return json;
    }
}
