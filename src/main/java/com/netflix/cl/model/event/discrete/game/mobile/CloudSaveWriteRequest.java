/*
 * Records one cloud-save write request as a discrete event. The constructor sets the context type
 * and stores the slot, sizes, status code, request stage, write kind and ids. toJSONObject then
 * adds each of these to the parent's JSON and leaves out any that are null.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.CloudSaveRequestStatus;
import com.netflix.cl.model.game.CloudSaveWriteType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A cloud-save request was sent or its response received.
 */
public class CloudSaveWriteRequest extends DiscreteEvent {

    private String slotId;
    private Double payloadLength;
    private String statusCode;
    private Double responseLength;
    private CloudSaveRequestStatus requestStatus;
    private CloudSaveWriteType type;
    private String playerId;
    private String gameplaySessionId;

    /**
     * statusCode, requestStatus and type are marked non-null, but nothing here checks them. A null
     * in any of them only drops its key from the JSON.
     */
    public CloudSaveWriteRequest(@Nullable String slotId, @Nullable Double payloadLength, @NonNull String statusCode, @Nullable Double responseLength, @NonNull CloudSaveRequestStatus requestStatus, @NonNull CloudSaveWriteType type, @Nullable String playerId, @Nullable String gameplaySessionId) {
        addContextType("CloudSaveWriteRequest");
        this.slotId = slotId;
        this.payloadLength = payloadLength;
        this.statusCode = statusCode;
        this.responseLength = responseLength;
        this.requestStatus = requestStatus;
        this.type = type;
        this.playerId = playerId;
        this.gameplaySessionId = gameplaySessionId;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() throws JSONException {
        // The parent's object is built first, so these keys sit beside the base fields, and put
        // replaces any base key with the same name.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, "slotId", slotId);
        // The lengths go through addObjectToJson, so they stay JSON numbers rather than text.
        ExtCLUtils.addObjectToJson(json, "payloadLength", payloadLength);
        ExtCLUtils.addStringToJson(json, "statusCode", statusCode);
        ExtCLUtils.addObjectToJson(json, "responseLength", responseLength);
        // Enums are written by name, so requestStatus sent becomes "sent" and type saveSlot
        // becomes "saveSlot".
        ExtCLUtils.addObjectToJson(json, "requestStatus", requestStatus);
        ExtCLUtils.addObjectToJson(json, "type", type);
        ExtCLUtils.addStringToJson(json, "playerId", playerId);
        ExtCLUtils.addStringToJson(json, "gameplaySessionId", gameplaySessionId);
        return json;
    }
}
