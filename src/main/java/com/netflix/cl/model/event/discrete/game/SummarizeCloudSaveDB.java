/*
 * Reports a snapshot of stored cloud-save records as one array plus an optional session id, both
 * added after the base event fields by toJSONObject.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.CloudSaveDbRecord;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Summary of the stored cloud-save slots.
 */
public class SummarizeCloudSaveDB extends DiscreteEvent {

    private CloudSaveDbRecord[] records;
    private String gameplaySessionId;

    public SummarizeCloudSaveDB(@NonNull CloudSaveDbRecord[] records, @Nullable String gameplaySessionId) {
        addContextType("SummarizeCloudSaveDB");
        // The array is stored by reference, so the JSON reflects the array's contents when
        // toJSONObject runs, not when the event was built.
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
