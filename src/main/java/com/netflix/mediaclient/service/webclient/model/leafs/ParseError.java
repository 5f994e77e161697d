/*
 * Holds a user's GUID and name and converts them to and from a JSON object with the keys userGuid
 * and name: toString() writes that JSON and the String constructor reads it back.
 */
package com.netflix.mediaclient.service.webclient.model.leafs;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.servicemgr.interface_.user.User;

import org.json.JSONException;
import org.json.JSONObject;

/** The account's user (the primary profile's GUID and name), stored as JSON. */
public final class ParseError implements User {
    private static final String TAG = "nf_user";
    private static final String USER_GUID = "userGuid";
    private static final String NAME = "name";

    private String userGuid;
    private String name;

    public ParseError(String userGuid, String name) {
        this.userGuid = userGuid;
        this.name = name;
    }

    /**
     * Malformed JSON is logged and leaves both fields null instead of throwing; a missing key also
     * gives null through optString's fallback.
     */
    public ParseError(String json) {
        try {
            JSONObject user = new JSONObject(json);
            userGuid = user.optString(USER_GUID, null);
            name = user.optString(NAME, null);
        } catch (JSONException e) {
            Log.NoConnectionError(TAG, e, "Failed to parse user");
        }
    }

    @Override
    public String getUserGuid() {
        return userGuid;
    }

    @Override
    public String toString() {
        JSONObject user = new JSONObject();
        try {
            // org.json drops a key whose value is null, so a null GUID or name is left out of the
            // JSON and reads back as null.
            user.put(USER_GUID, userGuid);
            user.put(NAME, name);
        } catch (JSONException e) {
            Log.NoConnectionError(TAG, e, "Failed to write user");
        }
        return user.toString();
    }
}
