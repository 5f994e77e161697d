/*
 * Marks the start of a leaderboard call with the board name, the service and an optional session
 * id, added as three keys after the base event fields. The matching LeaderboardEventCompleted
 * holds these same three plus a response code.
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
 * A leaderboard call started.
 */
public class LeaderboardEventStarted extends DiscreteEvent {

    private String leaderboardName;
    private LeaderboardService service;
    private String gameplaySessionId;

    public LeaderboardEventStarted(@NonNull String leaderboardName, @NonNull LeaderboardService service, @Nullable String gameplaySessionId) {
        addContextType("LeaderboardEventStarted");
        this.leaderboardName = leaderboardName;
        this.service = service;
        this.gameplaySessionId = gameplaySessionId;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, "leaderboardName", leaderboardName);
        // The service is handed to the generic object helper, so its JSON form is decided by
        // ExtCLUtils and the LeaderboardService type, not here.
        ExtCLUtils.addObjectToJson(json, "service", service);
        ExtCLUtils.addStringToJson(json, "gameplaySessionId", gameplaySessionId);
        return json;
    }
}
