/*
 * Holds one stored achievement row as a Data element, used as an entry in
 * SummarizeAchievementsCache's records array. Every field is optional. toJSONObject writes the
 * strings with addStringToJson and the timestamps, level and flag with addObjectToJson, so each
 * keeps its JSON type and any null field is left out.
 */
package com.netflix.cl.model.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One stored achievement row, as summarized in SummarizeAchievementsCache.
 */
public class AchievementDbRecord extends Data {

    private String stateCode;
    private Long remoteCreateTimestamp;
    private String profileGuid;
    private Long notificationTimestamp;
    private Boolean stateFlag;
    private Long unlockTimestamp;
    private Long stateLevel;
    private String name;
    private String stateExtra;

    /**
     * No field is checked or converted. A record built with all nulls adds no keys of its own.
     */
    public AchievementDbRecord(@Nullable String stateCode, @Nullable Long remoteCreateTimestamp, @Nullable String profileGuid, @Nullable Long notificationTimestamp, @Nullable Boolean stateFlag, @Nullable Long unlockTimestamp, @Nullable Long stateLevel, @Nullable String name, @Nullable String stateExtra) {
        this.stateCode = stateCode;
        this.remoteCreateTimestamp = remoteCreateTimestamp;
        this.profileGuid = profileGuid;
        this.notificationTimestamp = notificationTimestamp;
        this.stateFlag = stateFlag;
        this.unlockTimestamp = unlockTimestamp;
        this.stateLevel = stateLevel;
        this.name = name;
        this.stateExtra = stateExtra;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, "stateCode", stateCode);
        // The timestamps are Long values written as JSON numbers, exactly as given.
        ExtCLUtils.addObjectToJson(json, "remoteCreateTimestamp", remoteCreateTimestamp);
        ExtCLUtils.addStringToJson(json, "profileGuid", profileGuid);
        ExtCLUtils.addObjectToJson(json, "notificationTimestamp", notificationTimestamp);
        // stateFlag is a Boolean object, so null means the key is absent rather than false.
        ExtCLUtils.addObjectToJson(json, "stateFlag", stateFlag);
        ExtCLUtils.addObjectToJson(json, "unlockTimestamp", unlockTimestamp);
        ExtCLUtils.addObjectToJson(json, "stateLevel", stateLevel);
        ExtCLUtils.addStringToJson(json, "name", name);
        ExtCLUtils.addStringToJson(json, "stateExtra", stateExtra);
        return json;
    }
}
