/*
 * Holds one stored stat row as a Data for summary events. toJSONObject writes the timestamp and
 * profile id as text, nests the stat item, and writes the retry count as a number, leaving out any
 * null field.
 */
package com.netflix.cl.model.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One stored stat row, as summarized in SummarizeStatDB.
 */
public class StatDbRecord extends Data {

    private String timestamp;
    private StatItem statItem;
    private String profileGuid;
    private Long retries;

    public StatDbRecord(@Nullable String timestamp, @Nullable StatItem statItem, @Nullable String profileGuid, @Nullable Long retries) {
        this.timestamp = timestamp;
        this.statItem = statItem;
        this.profileGuid = profileGuid;
        this.retries = retries;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, "timestamp", timestamp);
        // statItem is nested as StatItem's own JSON object, so its name, key and value appear
        // under "statItem".
        ExtCLUtils.addObjectToJson(json, "statItem", statItem);
        ExtCLUtils.addStringToJson(json, "profileGuid", profileGuid);
        // retries is a Long written as a number, and null leaves the key out rather than writing
        // zero.
        ExtCLUtils.addObjectToJson(json, "retries", retries);
        return json;
    }
}
