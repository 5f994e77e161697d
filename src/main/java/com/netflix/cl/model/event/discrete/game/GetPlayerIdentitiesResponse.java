/*
 * Carries the outcome of a player identities lookup: a service status, an array of per-player
 * results and an optional session id, all added after the base event fields in toJSONObject.
 * Status and results are marked non-null at the constructor, though nothing here checks them; only
 * the session id is declared nullable.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.PlayerIdentityResult;
import com.netflix.cl.model.game.PlayerIdentityServiceStatus;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer to a player identities request.
 */
public class GetPlayerIdentitiesResponse extends DiscreteEvent {

    private PlayerIdentityServiceStatus status;
    private PlayerIdentityResult[] results;
    private String gameplaySessionId;

    public GetPlayerIdentitiesResponse(@NonNull PlayerIdentityServiceStatus status, @NonNull PlayerIdentityResult[] results, @Nullable String gameplaySessionId) {
        addContextType("GetPlayerIdentitiesResponse");
        this.status = status;
        this.results = results;
        this.gameplaySessionId = gameplaySessionId;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "status", status);
        // Results use the data-array helper rather than the string-array one because each element
        // is a PlayerIdentityResult object, not a string.
        ExtCLUtils.addDataArrayToJson(json, "results", results);
        ExtCLUtils.addStringToJson(json, "gameplaySessionId", gameplaySessionId);
        return json;
    }
}
