/*
 * Closes a stats call by pairing the stat item and service with the retry count and final status
 * string, plus an optional session id, and adds all five after the base event fields.
 * StatEventStarted holds the item, service and session id, so the retries and status are what this
 * completion record adds.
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
 * A stats call completed.
 */
public class StatEventCompleted extends DiscreteEvent {

    private StatItem statItem;
    private StatsService service;
    /**
     * Boxed Long written through the object helper; the constructor marks it non-null but does not
     * check its range, so a negative count would pass through unchanged.
     */
    private Long retries;
    private String status;
    private String gameplaySessionId;

    public StatEventCompleted(@NonNull StatItem statItem, @NonNull StatsService service, @NonNull Long retries, @NonNull String status, @Nullable String gameplaySessionId) {
        addContextType("StatEventCompleted");
        this.statItem = statItem;
        this.service = service;
        this.retries = retries;
        this.status = status;
        this.gameplaySessionId = gameplaySessionId;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "statItem", statItem);
        ExtCLUtils.addObjectToJson(json, "service", service);
        ExtCLUtils.addObjectToJson(json, "retries", retries);
        ExtCLUtils.addStringToJson(json, "status", status);
        ExtCLUtils.addStringToJson(json, "gameplaySessionId", gameplaySessionId);
        return json;
    }
}
