/*
 * Marks the end of a leaderboard call, pairing the board name and service with the response code
 * the call returned, plus an optional session id, and adds these four values after the base event
 * fields. LeaderboardEventStarted holds the same name, service and session id, so the response
 * code is what this completion record adds.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.LeaderboardService;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A leaderboard call completed with a response code.
 */
public class LeaderboardEventCompleted extends DiscreteEvent {

    private String leaderboardName;
    private LeaderboardService service;
    /**
     * Held as a String, so the code is written through the string helper exactly as the caller
     * passed it.
     */
    private String responseCode;
    private String gameplaySessionId;

    public LeaderboardEventCompleted(@NonNull String leaderboardName, @NonNull LeaderboardService service, @NonNull String responseCode, @Nullable String gameplaySessionId) {
        addContextType("LeaderboardEventCompleted");
        this.leaderboardName = leaderboardName;
        this.service = service;
        this.responseCode = responseCode;
        this.gameplaySessionId = gameplaySessionId;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, "leaderboardName", leaderboardName);
        ExtCLUtils.addObjectToJson(json, "service", service);
        ExtCLUtils.addStringToJson(json, "responseCode", responseCode);
        ExtCLUtils.addStringToJson(json, "gameplaySessionId", gameplaySessionId);
        return json;
    }
}
