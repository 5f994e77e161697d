package com.netflix.cl.model.event.session;

import androidx.annotation.NonNull;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Identification of the profile via its guid.
 */
public class ProfileGuid extends ProfileIdentity {

    private String profileGuid;

    /**
     * Sets up identifying the profile solely by guid.
     *
     * @param profileGuid
     *            Identifying GUID value
     */
    public ProfileGuid(@NonNull String profileGuid) {
        addContextType("ProfileGuid");
        this.profileGuid = profileGuid;
    }

    /**
     * Converts values into JSON format.
     *
     * @return a JSONObject representing this event.
     * @throws JSONException if there is a failure in constructing JSON object
     */
    @Override
    @NonNull
    public JSONObject toJSONObject() throws JSONException {
        JSONObject result = super.toJSONObject();
        ExtCLUtils.addStringToJson(result, "profileGuid", profileGuid);
        return result;
    }
}
