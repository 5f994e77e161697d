/*
 * Records a failed achievements action with the action type, an achievement id, a status string,
 * optional names, an error type and error details, plus an optional session id. toJSONObject
 * writes them in constructor order after the base event fields, using the object helper for the
 * two enums, the id and the details, the string helper for the status and session id, and the
 * string-array helper for the names.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.AchievementActionType;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An achievements action failed.
 */
public class AchievementError extends DiscreteEvent {

    private AchievementActionType actionType;
    private Long achievementId;
    private String status;
    private String[] achievementNames;
    private ErrorType errorType;
    /**
     * ErrorDetails is a separate model object handed whole to the object helper, so its structure
     * is defined outside this class.
     */
    private ErrorDetails errorDetails;
    private String gameplaySessionId;

    public AchievementError(@NonNull AchievementActionType actionType, @NonNull Long achievementId, @NonNull String status, @Nullable String[] achievementNames, @NonNull ErrorType errorType, @NonNull ErrorDetails errorDetails, @Nullable String gameplaySessionId) {
        addContextType("AchievementError");
        this.actionType = actionType;
        this.achievementId = achievementId;
        this.status = status;
        // The names array is kept by reference and may be null, unlike the other achievement
        // fields here except the session id.
        this.achievementNames = achievementNames;
        this.errorType = errorType;
        this.errorDetails = errorDetails;
        this.gameplaySessionId = gameplaySessionId;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "actionType", actionType);
        ExtCLUtils.addObjectToJson(json, "achievementId", achievementId);
        ExtCLUtils.addStringToJson(json, "status", status);
        ExtCLUtils.addStringArrayToJson(json, "achievementNames", achievementNames);
        ExtCLUtils.addObjectToJson(json, "errorType", errorType);
        ExtCLUtils.addObjectToJson(json, "errorDetails", errorDetails);
        ExtCLUtils.addStringToJson(json, "gameplaySessionId", gameplaySessionId);
        return json;
    }
}
