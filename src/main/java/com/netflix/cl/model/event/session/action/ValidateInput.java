package com.netflix.cl.model.event.session.action;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.CommandValue;
import com.netflix.cl.model.InputKind;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Action tracking the validation of user input.
 */
public class ValidateInput extends ActionTracked {

    private AppView view;
    private InputKind inputKind;
    private AppView parentView;
    private CommandValue command;

    /**
     * @param view A view that frames the input query if it matters (optional)
     * @param inputKind The sub-category of objects to which this input is aimed
     * @param parentView Optionally a view containing this input request
     * @param command the command value of the input (optional)
     * @param trackingInfo a tracking info to point to the source object of the input (optional)
     */
    public ValidateInput(@Nullable AppView view, @NonNull InputKind inputKind,
        @Nullable AppView parentView, @Nullable CommandValue command,
        @Nullable TrackingInfo trackingInfo) {

        super(trackingInfo);
        addContextType("ValidateInput");
        this.view = view;
        this.inputKind = inputKind;
        this.parentView = parentView;
        this.command = command;
    }

    /**
     * Converts to JSON format.
     *
     * @return a JSONObject representing this event
     * @throws JSONException if there is a failure in constructing JSON object
     */
    @Override
    @NonNull
    public JSONObject toJSONObject() throws JSONException {
        JSONObject result = super.toJSONObject();
        ExtCLUtils.addObjectToJson(result, "view", view);
        ExtCLUtils.addObjectToJson(result, "inputKind", inputKind);
        ExtCLUtils.addObjectToJson(result, "parentView", parentView);
        ExtCLUtils.addObjectToJson(result, "command", command);
        return result;
    }
}
