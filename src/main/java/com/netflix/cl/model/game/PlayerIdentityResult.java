/*
 * Pairs an optional player identity with that player's lookup status. toJSONObject nests the
 * identity as an object, writes the status by name, and skips either one when it is null.
 */
package com.netflix.cl.model.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The result for one player of a player identities request.
 */
public class PlayerIdentityResult extends Data {

    private PlayerIdentity playerIdentity;
    private PlayerStatus status;

    public PlayerIdentityResult(@Nullable PlayerIdentity playerIdentity, @Nullable PlayerStatus status) {
        this.playerIdentity = playerIdentity;
        this.status = status;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "playerIdentity", playerIdentity);
        // For example, notFound with no identity adds only "status": "notFound".
        ExtCLUtils.addObjectToJson(json, "status", status);
        return json;
    }
}
