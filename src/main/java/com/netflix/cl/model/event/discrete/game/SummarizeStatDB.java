/*
 * Reports the stored stat records as one array plus an optional session id, added after the base
 * event fields; it has the same shape as SummarizeCloudSaveDB with a different record type.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.StatDbRecord;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Summary of the stored stats (at most 50).
 */
public class SummarizeStatDB extends DiscreteEvent {

    private StatDbRecord[] records;
    private String gameplaySessionId;

    public SummarizeStatDB(@NonNull StatDbRecord[] records, @Nullable String gameplaySessionId) {
        addContextType("SummarizeStatDB");
        // The constructor does not check the array's length against the bound in the class
        // comment, and keeps the caller's array uncopied.
        this.records = records;
        this.gameplaySessionId = gameplaySessionId;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addDataArrayToJson(json, "records", records);
        ExtCLUtils.addStringToJson(json, "gameplaySessionId", gameplaySessionId);
        return json;
    }
}
