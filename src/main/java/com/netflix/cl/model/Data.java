package com.netflix.cl.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Root of the CL model. Each constructor level adds its type name through addContextType, so the
 * list runs from the most general type to the most specific one; toJSONObject writes the last one
 * as "type" and the whole list as "types". Classes that add no type (Error, ErrorDetails) write
 * neither key.
 */
public abstract class Data {

    private final List<String> types = new ArrayList<>();

    protected void addContextType(@NonNull String type) {
        types.add(type);
    }

    /**
     * The most specific type name added so far, or null when none was added.
     */
    @Nullable
    public String getType() {
        return types.isEmpty() ? null : types.get(types.size() - 1);
    }

    @NonNull
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        if (!types.isEmpty()) {
            json.put("type", getType());
            json.put("types", new JSONArray(types));
        }
        return json;
    }
}
