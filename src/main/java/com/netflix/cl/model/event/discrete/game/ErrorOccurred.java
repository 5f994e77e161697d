/*
 * Reports an error in one SDK area as JSON: the constructor registers the type name ErrorOccurred,
 * and toJSONObject adds the error type, the nested error details and an optional gameplay session
 * id after the type keys written by Data.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.ErrorType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An error in one SDK area.
 */
public class ErrorOccurred extends DiscreteEvent {

    private ErrorType errorType;
    private ErrorDetails errorDetails;
    private String gameplaySessionId;

    public ErrorOccurred(@NonNull ErrorType errorType, @NonNull ErrorDetails errorDetails, @Nullable String gameplaySessionId) {
        // Registered before the fields are set; Data.toJSONObject, reached through the override,
        // writes it as type.
        addContextType("ErrorOccurred");
        this.errorType = errorType;
        this.errorDetails = errorDetails;
        this.gameplaySessionId = gameplaySessionId;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "errorType", errorType);
        // The details are written as a nested value through addObjectToJson, not flattened into
        // this object.
        ExtCLUtils.addObjectToJson(json, "errorDetails", errorDetails);
        ExtCLUtils.addStringToJson(json, "gameplaySessionId", gameplaySessionId);
        return json;
    }
}
