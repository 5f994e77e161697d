/*
 * Describes a move of the app between two AppStateType values for an optional gameplay session and
 * writes it as JSON. The constructor registers the type name AppStateChanged, which Data writes as
 * type, and toJSONObject then adds the session id and both states.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.AppStateType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app moved between foreground and background.
 */
public class AppStateChanged extends DiscreteEvent {

    private String gameplaySessionId;
    private AppStateType newAppState;
    private AppStateType oldAppState;

    public AppStateChanged(@Nullable String gameplaySessionId, @NonNull AppStateType newAppState, @NonNull AppStateType oldAppState) {
        // This is the only type name added along the shown constructor chain, so getType returns
        // it and the logger's drop message names it.
        addContextType("AppStateChanged");
        this.gameplaySessionId = gameplaySessionId;
        this.newAppState = newAppState;
        this.oldAppState = oldAppState;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, "gameplaySessionId", gameplaySessionId);
        // New state before old; both are enum values written through addObjectToJson.
        ExtCLUtils.addObjectToJson(json, "newAppState", newAppState);
        ExtCLUtils.addObjectToJson(json, "oldAppState", oldAppState);
        return json;
    }
}
