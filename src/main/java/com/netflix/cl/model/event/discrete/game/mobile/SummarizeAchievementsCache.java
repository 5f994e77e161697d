/*
 * Reports a snapshot of stored achievement rows as a discrete event. The constructor sets the
 * context type, and toJSONObject writes the rows as an array of objects next to an optional
 * gameplay session id.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.AchievementDbRecord;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Summary of the stored achievements.
 */
public class SummarizeAchievementsCache extends DiscreteEvent {

    private AchievementDbRecord[] records;
    private String gameplaySessionId;

    public SummarizeAchievementsCache(@NonNull AchievementDbRecord[] records, @Nullable String gameplaySessionId) {
        addContextType("SummarizeAchievementsCache");
        this.records = records;
        this.gameplaySessionId = gameplaySessionId;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        // Each record becomes its own JSON object in array order, and a null element becomes JSON
        // null. An empty array still writes "records": [], while a null array omits the key.
        ExtCLUtils.addDataArrayToJson(json, "records", records);
        ExtCLUtils.addStringToJson(json, "gameplaySessionId", gameplaySessionId);
        return json;
    }
}
