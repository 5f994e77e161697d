/*
 * Holds descriptive details of an error (message text, code, whether the user saw it, stack trace
 * and breadcrumbs) and adds them to the JSON produced by the parent Data class. All five values
 * may be null, and each is passed to the ExtCLUtils helper that matches its type.
 */
package com.netflix.cl.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorDetails extends Data {

    private String errorString;
    private String code;
    private Boolean userVisible;
    private String stackTrace;
    private String[] breadcrumbs;

    public ErrorDetails(@Nullable String errorString, @Nullable String code,
                        @Nullable Boolean userVisible, @Nullable String stackTrace,
                        @Nullable String[] breadcrumbs) {
        this.errorString = errorString;
        this.code = code;
        this.userVisible = userVisible;
        this.stackTrace = stackTrace;
        this.breadcrumbs = breadcrumbs;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, "errorString", errorString);
        ExtCLUtils.addStringToJson(json, "code", code);
        // userVisible is a boxed Boolean, so it goes through the generic object helper rather than
        // the string one.
        ExtCLUtils.addObjectToJson(json, "userVisible", userVisible);
        ExtCLUtils.addStringToJson(json, "stackTrace", stackTrace);
        ExtCLUtils.addStringArrayToJson(json, "breadcrumbs", breadcrumbs);
        return json;
    }
}
