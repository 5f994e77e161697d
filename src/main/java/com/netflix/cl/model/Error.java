/*
 * Models an error as a code, an optional nested cause error and optional extra data, and adds
 * these to the JSON written by the parent Data class. The data and any additional-properties
 * entries are gathered into a separate debug object that is then stored as text.
 */
package com.netflix.cl.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.util.ExtCLUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Error extends Data {

    private String code;

    private Error cause;

    private JSONObject data;

    private Map<String, Object> additionalProperties = new HashMap<>();

    public Error(@NonNull String code, @Nullable Error cause, @Nullable JSONObject data) {
        this.code = code;
        this.cause = cause;
        this.data = data;
    }

    @NonNull
    @Override public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, "code", code);
        ExtCLUtils.addObjectToJson(json, "cause", cause);
        JSONObject debugJson = new JSONObject();
        if (data != null) {
            debugJson.put("data", data);
        }
        for (Map.Entry<String, Object> entry : additionalProperties.entrySet()) {
            ExtCLUtils.addObjectToJson(debugJson, entry.getKey(), entry.getValue());
        }
        // The debug value is stored as a string, not as a nested object, so with no data and no
        // extra entries it is the text {}.
        json.put("debug", debugJson.toString());
        return json;
    }

}
