/*
 * Holds one stored cloud-save slot row as a Data for summary events. All six fields are optional,
 * and toJSONObject writes each non-null one under its own key.
 */
package com.netflix.cl.model.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One stored cloud-save slot row, as summarized in SummarizeCloudSaveDB.
 */
public class CloudSaveDbRecord extends Data {

    private String slotId;
    private Double contentLength;
    private SlotStatus status;
    private String lastSnapshotId;
    private String requestUuid;
    private String remoteTimestamp;

    public CloudSaveDbRecord(@Nullable String slotId, @Nullable Double contentLength, @Nullable SlotStatus status, @Nullable String lastSnapshotId, @Nullable String requestUuid, @Nullable String remoteTimestamp) {
        this.slotId = slotId;
        this.contentLength = contentLength;
        this.status = status;
        this.lastSnapshotId = lastSnapshotId;
        this.requestUuid = requestUuid;
        this.remoteTimestamp = remoteTimestamp;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, "slotId", slotId);
        // contentLength is a Double written as a number. remoteTimestamp, by contrast, is kept and
        // written as a string.
        ExtCLUtils.addObjectToJson(json, "contentLength", contentLength);
        // status is written by its SlotStatus name, so conflict becomes "conflict".
        ExtCLUtils.addObjectToJson(json, "status", status);
        ExtCLUtils.addStringToJson(json, "lastSnapshotId", lastSnapshotId);
        ExtCLUtils.addStringToJson(json, "requestUuid", requestUuid);
        ExtCLUtils.addStringToJson(json, "remoteTimestamp", remoteTimestamp);
        return json;
    }
}
