/*
 * Supplies the five string fields shared by in-game events, the session, trace, player, game
 * version and SDK version, and writes them after DiscreteEvent's fields. A subclass passes these
 * values to this constructor and adds its own payload; because the fields are private, its
 * toJSONObject has to call super.toJSONObject() for these keys and the base ones to appear.
 */
package com.netflix.cl.model.event.discrete.game.inGame;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the events that a game logs about its own play; subclasses add the payload and the game's event type.
 */
public abstract class InGameEventBase extends DiscreteEvent {

    private String gameplaySessionId;
    private String traceId;
    private String playerId;
    private String gameVersion;
    private String sdkVersion;

    public InGameEventBase(@Nullable String gameplaySessionId, @Nullable String traceId, @Nullable String playerId, @Nullable String gameVersion, @Nullable String sdkVersion) {
        // Java runs this superclass constructor before any subclass constructor body, so an
        // addContextType call in a subclass comes after this name.
        addContextType("InGameEventBase");
        this.gameplaySessionId = gameplaySessionId;
        this.traceId = traceId;
        this.playerId = playerId;
        this.gameVersion = gameVersion;
        this.sdkVersion = sdkVersion;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        // All five fields are nullable and go through the string helper; none is checked here.
        ExtCLUtils.addStringToJson(json, "gameplaySessionId", gameplaySessionId);
        ExtCLUtils.addStringToJson(json, "traceId", traceId);
        ExtCLUtils.addStringToJson(json, "playerId", playerId);
        ExtCLUtils.addStringToJson(json, "gameVersion", gameVersion);
        ExtCLUtils.addStringToJson(json, "sdkVersion", sdkVersion);
        return json;
    }
}
