/*
 * Records a change of signed-in player by holding the new id, the previous id and the session id,
 * each nullable, and writing them as three string keys after the base event fields.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in player changed.
 */
public class PlayerStateEvent extends DiscreteEvent {

    private String playerId;
    private String previousPlayerId;
    private String gameplaySessionId;

    /**
     * None of the three ids is checked; per the annotations a null is accepted for each, so either
     * side of the change can be absent.
     */
    public PlayerStateEvent(@Nullable String playerId, @Nullable String previousPlayerId, @Nullable String gameplaySessionId) {
        addContextType("PlayerStateEvent");
        this.playerId = playerId;
        this.previousPlayerId = previousPlayerId;
        this.gameplaySessionId = gameplaySessionId;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, "playerId", playerId);
        // Old and new ids sit under separate keys, so both sides of the change appear together in
        // one event.
        ExtCLUtils.addStringToJson(json, "previousPlayerId", previousPlayerId);
        ExtCLUtils.addStringToJson(json, "gameplaySessionId", gameplaySessionId);
        return json;
    }
}
