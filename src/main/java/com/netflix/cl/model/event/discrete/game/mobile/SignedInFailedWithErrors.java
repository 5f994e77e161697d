/*
 * Records a failed sign-in as a discrete event that holds the error details and the sign-in
 * method. The constructor sets the context type, and toJSONObject appends both values to the
 * parent's JSON.
 */
package com.netflix.cl.model.event.discrete.game.mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.ErrorDetails;
import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.mobile.AuthType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A sign-in failed, with the error.
 */
public class SignedInFailedWithErrors extends DiscreteEvent {

    private ErrorDetails errorDetails;
    private AuthType authType;

    public SignedInFailedWithErrors(@NonNull ErrorDetails errorDetails, @NonNull AuthType authType) {
        addContextType("SignedInFailedWithErrors");
        this.errorDetails = errorDetails;
        this.authType = authType;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        // addObjectToJson nests errorDetails as its own JSON object when it is a Data. authType is
        // written by name, for example "sso".
        ExtCLUtils.addObjectToJson(json, "errorDetails", errorDetails);
        ExtCLUtils.addObjectToJson(json, "authType", authType);
        return json;
    }
}
