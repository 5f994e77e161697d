package com.netflix.cl.model.context;

import androidx.annotation.NonNull;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  This class represents the Severed context for VPPA.
 *
 *  This class extends Severed, and has no additional parameters.
 *  The context type added on top of Severed is SeveredForVppa.
 *
 */
public class SeveredForVppa extends Severed {

    /**
     * super() runs first, so the types are added as Severed, then SeveredForVppa.
     */
    public SeveredForVppa() {
        super();
        addContextType("SeveredForVppa");
    }

    @Override
    @NonNull
    public JSONObject toJSONObject() throws JSONException {
        return super.toJSONObject();
    }

}
