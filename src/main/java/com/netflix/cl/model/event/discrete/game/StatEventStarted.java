/*
 * Opens a stats call by recording the stat item, the stats service and an optional session id,
 * written as three keys after the base event fields.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.StatItem;
import com.netflix.cl.model.game.StatsService;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A stats call started.
 */
public class StatEventStarted extends DiscreteEvent {

    private StatItem statItem;
    private StatsService service;
    private String gameplaySessionId;

    public StatEventStarted(@NonNull StatItem statItem, @NonNull StatsService service, @Nullable String gameplaySessionId) {
        addContextType("StatEventStarted");
        this.statItem = statItem;
        this.service = service;
        this.gameplaySessionId = gameplaySessionId;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        // Item and service both go through the object helper, so their JSON shape is decided by
        // ExtCLUtils and their model types rather than by this class.
        ExtCLUtils.addObjectToJson(json, "statItem", statItem);
        ExtCLUtils.addObjectToJson(json, "service", service);
        ExtCLUtils.addStringToJson(json, "gameplaySessionId", gameplaySessionId);
        return json;
    }
}
