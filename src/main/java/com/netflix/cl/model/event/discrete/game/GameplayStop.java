/*
 * Records one gameplay-stop event holding a play duration and an optional session id, and
 * serializes them by adding two keys onto the JSON that DiscreteEvent.toJSONObject builds.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Gameplay stopped after duration ms of play in this session.
 */
public class GameplayStop extends DiscreteEvent {

    /**
     * Boxed Long so it can go through ExtCLUtils.addObjectToJson; the constructor marks it
     * non-null but does not check that it is positive.
     */
    private Long duration;
    private String gameplaySessionId;

    public GameplayStop(@NonNull Long duration, @Nullable String gameplaySessionId) {
        addContextType("GameplayStop");
        this.duration = duration;
        this.gameplaySessionId = gameplaySessionId;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() throws JSONException {
        // The base event fields are built first, and this method adds its own keys onto that same
        // object.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "duration", duration);
        ExtCLUtils.addStringToJson(json, "gameplaySessionId", gameplaySessionId);
        return json;
    }
}
