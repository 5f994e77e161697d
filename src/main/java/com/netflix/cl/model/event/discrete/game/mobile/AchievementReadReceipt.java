/*
 * Records that achievements were marked read, holding a numeric value, a status string, optional
 * names, the action type, optional metadata and an optional session id, added after the base event
 * fields. Its fields match AchievementDelayedDelivery except that a status string stands where
 * that class has a response code.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An achievement was marked as read.
 */
public class AchievementReadReceipt extends DiscreteEvent {

    /**
     * Boxed Long written through the object helper; the constructor marks it non-null but does not
     * check its range.
     */
    private Long value;
    private String status;
    private String[] achievementNames;
    private AchievementActionType actionType;
    private AchievementMetadata metadata;
    private String gameplaySessionId;

    public AchievementReadReceipt(@NonNull Long value, @NonNull String status, @Nullable String[] achievementNames, @NonNull AchievementActionType actionType, @Nullable AchievementMetadata metadata, @Nullable String gameplaySessionId) {
        addContextType("AchievementReadReceipt");
        this.value = value;
        this.status = status;
        // The names array is stored by reference, not copied, and may be null.
        this.achievementNames = achievementNames;
        this.actionType = actionType;
        this.metadata = metadata;
        this.gameplaySessionId = gameplaySessionId;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "value", value);
        ExtCLUtils.addStringToJson(json, "status", status);
        ExtCLUtils.addStringArrayToJson(json, "achievementNames", achievementNames);
        ExtCLUtils.addObjectToJson(json, "actionType", actionType);
        ExtCLUtils.addObjectToJson(json, "metadata", metadata);
        ExtCLUtils.addStringToJson(json, "gameplaySessionId", gameplaySessionId);
        return json;
    }
}
