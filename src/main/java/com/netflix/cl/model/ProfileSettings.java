/*
 * Stores eight optional profile settings, all given at once to the constructor, and writes them
 * into the JSON object built by Data.toJSONObject, one key per field under the field's own name.
 * The constructor calls no addContextType, so unless a subclass adds a name, the object carries no
 * type or types keys. No shown method changes the fields after construction.
 */
package com.netflix.cl.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings of a profile as changed by an EditProfile action; unset ones are null.
 */
public class ProfileSettings extends Data {

    private String profileName;
    private String avatarKey;
    private String publicHandle;
    /**
     * Boxed Boolean so that an unchanged flag can be null rather than false.
     */
    private Boolean isKids;
    private String language;
    private Boolean autoplayNextEpisode;
    private Boolean autoplayPreviews;
    private String maturityLevel;

    public ProfileSettings(@Nullable String profileName, @Nullable String avatarKey, @Nullable String publicHandle, @Nullable Boolean isKids, @Nullable String language, @Nullable Boolean autoplayNextEpisode, @Nullable Boolean autoplayPreviews, @Nullable String maturityLevel) {
        this.profileName = profileName;
        this.avatarKey = avatarKey;
        this.publicHandle = publicHandle;
        this.isKids = isKids;
        this.language = language;
        this.autoplayNextEpisode = autoplayNextEpisode;
        this.autoplayPreviews = autoplayPreviews;
        this.maturityLevel = maturityLevel;
    }

    /**
     * Keys follow field order; the five strings go through addStringToJson and the three Boolean
     * flags through addObjectToJson.
     */
    @NonNull
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json, "profileName", profileName);
        ExtCLUtils.addStringToJson(json, "avatarKey", avatarKey);
        ExtCLUtils.addStringToJson(json, "publicHandle", publicHandle);
        ExtCLUtils.addObjectToJson(json, "isKids", isKids);
        ExtCLUtils.addStringToJson(json, "language", language);
        ExtCLUtils.addObjectToJson(json, "autoplayNextEpisode", autoplayNextEpisode);
        ExtCLUtils.addObjectToJson(json, "autoplayPreviews", autoplayPreviews);
        ExtCLUtils.addStringToJson(json, "maturityLevel", maturityLevel);
        return json;
    }
}
