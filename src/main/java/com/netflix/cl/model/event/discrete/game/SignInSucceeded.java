/*
 * Records a successful sign-in carrying only the authentication type, added as one object-valued
 * key after the base event fields. It mirrors SignInFailed field for field, so the context type
 * name registered here is what separates the two records.
 */
package com.netflix.cl.model.event.discrete.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.event.discrete.DiscreteEvent;
import com.netflix.cl.model.game.AuthType;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A sign-in succeeded.
 */
public class SignInSucceeded extends DiscreteEvent {

    private AuthType authType;

    public SignInSucceeded(@NonNull AuthType authType) {
        addContextType("SignInSucceeded");
        // AuthType is marked non-null but not checked before it is stored.
        this.authType = authType;
    }

    @NonNull
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json, "authType", authType);
        return json;
    }
}
