/*
 * Carries three optional lists of ids as a Data. toJSONObject writes each non-null list as a JSON
 * array of strings under its own key.
 */
package com.netflix.cl.model.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ids kept with stored achievements, sent with achievement events.
 */
public class AchievementMetadata extends Data {

    private String[] nfxIds;
    private String[] sessionIds;
    private String[] pvsIds;

    public AchievementMetadata(@Nullable String[] nfxIds, @Nullable String[] sessionIds, @Nullable String[] pvsIds) {
        this.nfxIds = nfxIds;
        this.sessionIds = sessionIds;
        this.pvsIds = pvsIds;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        // Each non-null array becomes a JSON array in the same order. An empty array writes []
        // while a null array omits its key, so the two cases stay distinct.
        ExtCLUtils.addStringArrayToJson(json, "nfxIds", nfxIds);
        ExtCLUtils.addStringArrayToJson(json, "sessionIds", sessionIds);
        ExtCLUtils.addStringArrayToJson(json, "pvsIds", pvsIds);
        return json;
    }
}
