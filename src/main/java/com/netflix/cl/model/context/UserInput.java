package com.netflix.cl.model.context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  This abstract class can be used to provide context for a user's intention in the
 *  application.
 *
 *  The confidence score denotes how likely the provided user input is to reflect the cause
 *  for the event.
 *
 *  This class extends CLContext and Exclusive.
 */

public abstract class UserInput extends CLContext implements Exclusive {

    private Double confidence;

    /**
     * confidence may be null. Subclasses such as DeepLinkInput pass their value straight through
     * to this constructor.
     */
    public UserInput(@Nullable Double confidence) {
        addContextType("UserInput");
        this.confidence = confidence;
    }

    @Override
    @NonNull
    public JSONObject toJSONObject() throws JSONException {
        // The subclass fields are added after this method returns, so confidence appears alongside
        // them in one object.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json,"confidence",confidence);
        return json;
    }
}
