/*
 * Describes a profile-edit action session. The constructor passes the tracking info up to
 * ActionTracked, sets the context type and stores the views, profile id, settings and command.
 * toJSONObject adds these fields on top of the parent's JSON, which already holds trackingInfo.
 */
package com.netflix.cl.model.event.session.action;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.ProfileSettings;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Action of changing a profile's settings.
 */
public class EditProfile extends ActionTracked {

    private AppView view;
    private String profileGuid;
    private AppView parentView;
    private ProfileSettings profileSettings;
    private CommandValue command;

    public EditProfile(@Nullable AppView view, @NonNull String profileGuid, @Nullable AppView parentView, @NonNull ProfileSettings profileSettings, @Nullable CommandValue command, @Nullable TrackingInfo trackingInfo) {
        // This call must come first in the constructor. It stores trackingInfo, which the parent's
        // toJSONObject writes before the fields added here.
        super(trackingInfo);
        addContextType("EditProfile");
        this.view = view;
        this.profileGuid = profileGuid;
        this.parentView = parentView;
        this.profileSettings = profileSettings;
        this.command = command;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() throws JSONException {
        // view, parentView, profileSettings and command are nested or named by addObjectToJson
        // according to their type, and any null among them is left out. Only profileGuid is
        // written as plain text.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "view", view);
        ExtCLUtils.addStringToJson(json, "profileGuid", profileGuid);
        ExtCLUtils.addObjectToJson(json, "parentView", parentView);
        ExtCLUtils.addObjectToJson(json, "profileSettings", profileSettings);
        ExtCLUtils.addObjectToJson(json, "command", command);
        return json;
    }
}
