/*
 * Records that an achievement notification appeared, holding the notification source, optional
 * names, the action type, optional metadata and an optional session id, added after the base event
 * fields. The source and action type are marked non-null; the other three may be absent, and the
 * constructor checks none of them.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.model.game.NotificationSource;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An achievement notification was shown.
 */
public class AchievementShowNotification extends DiscreteEvent {

    /**
     * The source is handed whole to the object helper, like the action type and metadata.
     */
    private NotificationSource source;
    private String[] achievementNames;
    private AchievementActionType actionType;
    private AchievementMetadata metadata;
    private String gameplaySessionId;

    public AchievementShowNotification(@NonNull NotificationSource source, @Nullable String[] achievementNames, @NonNull AchievementActionType actionType, @Nullable AchievementMetadata metadata, @Nullable String gameplaySessionId) {
        addContextType("AchievementShowNotification");
        this.source = source;
        // The names array is stored by reference, so changes the caller makes before serialization
        // appear in the output.
        this.achievementNames = achievementNames;
        this.actionType = actionType;
        this.metadata = metadata;
        this.gameplaySessionId = gameplaySessionId;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "source", source);
        ExtCLUtils.addStringArrayToJson(json, "achievementNames", achievementNames);
        ExtCLUtils.addObjectToJson(json, "actionType", actionType);
        ExtCLUtils.addObjectToJson(json, "metadata", metadata);
        ExtCLUtils.addStringToJson(json, "gameplaySessionId", gameplaySessionId);
        return json;
    }
}
