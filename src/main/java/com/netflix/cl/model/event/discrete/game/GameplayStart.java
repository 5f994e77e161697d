/*
 * Marks the start of gameplay as JSON: the constructor registers the type name GameplayStart, and
 * toJSONObject adds only the optional gameplay session id to the type keys written by Data.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gameplay started (sent at once to the lifecycle events path).
 */
public class GameplayStart extends DiscreteEvent {

    private String gameplaySessionId;

    /**
     * The session id may be null here, while GameHeartbeat requires one.
     */
    public GameplayStart(@Nullable String gameplaySessionId) {
        addContextType("GameplayStart");
        this.gameplaySessionId = gameplaySessionId;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, "gameplaySessionId", gameplaySessionId);
        return json;
    }
}
