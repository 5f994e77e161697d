/*
 * Describes one stat by name, unique key and value, all kept as strings. toJSONObject writes each
 * non-null one to JSON.
 */
package com.netflix.cl.model.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A stat as named in stats events; the value is sent as text.
 */
public class StatItem extends Data {

    private String name;
    private String uniqueKey;
    /**
     * value is a String, so a stat of 42 is passed and written as "42", not as the number 42.
     */
    private String value;

    public StatItem(@Nullable String name, @Nullable String uniqueKey, @Nullable String value) {
        this.name = name;
        this.uniqueKey = uniqueKey;
        this.value = value;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, "name", name);
        ExtCLUtils.addStringToJson(json, "uniqueKey", uniqueKey);
        ExtCLUtils.addStringToJson(json, "value", value);
        return json;
    }
}
