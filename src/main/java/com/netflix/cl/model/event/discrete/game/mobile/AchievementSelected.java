/*
 * Records a user choosing achievements in an app view, holding the view and command values,
 * optional names and metadata, and an optional tag, added after the base event fields. Unlike the
 * other achievement events in this package it holds no action type or session id; the view and
 * command are its required fields.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.AchievementMetadata;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user selected achievements in a view.
 */
public class AchievementSelected extends DiscreteEvent {

    private AppView view;
    private CommandValue command;
    private String[] achievementNames;
    private AchievementMetadata metadata;
    /**
     * The tag is nullable and unchecked, and it is the only single string field here, written
     * through the string helper.
     */
    private String tag;

    public AchievementSelected(@NonNull AppView view, @NonNull CommandValue command, @Nullable String[] achievementNames, @Nullable AchievementMetadata metadata, @Nullable String tag) {
        addContextType("AchievementSelected");
        this.view = view;
        this.command = command;
        this.achievementNames = achievementNames;
        this.metadata = metadata;
        this.tag = tag;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        // View and command go through the object helper, so their JSON form comes from ExtCLUtils
        // and the AppView and CommandValue types.
        ExtCLUtils.addObjectToJson(json, "view", view);
        ExtCLUtils.addObjectToJson(json, "command", command);
        ExtCLUtils.addStringArrayToJson(json, "achievementNames", achievementNames);
        ExtCLUtils.addObjectToJson(json, "metadata", metadata);
        ExtCLUtils.addStringToJson(json, "tag", tag);
        return json;
    }
}
