/*
 * Holds the device ESN as an exclusive context; the constructor tags it with the "Esn" type, and
 * toJSONObject adds an "esn" field to the parent's JSON.
 */
package com.netflix.cl.model.context;

import androidx.annotation.NonNull;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  This context type carries the ESN of the device.
 */

public class Esn extends CLContext implements Exclusive {

    private String esn;

    public Esn(@NonNull String esn) {
        addContextType("Esn");
        this.esn = esn;
    }

    @Override
    @NonNull
    public JSONObject toJSONObject() throws JSONException {
        // Starts from the parent's JSON so inherited fields stay in the output.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json,"esn",esn);
        return json;
    }
}
