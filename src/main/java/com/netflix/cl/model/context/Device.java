package com.netflix.cl.model.context;

import androidx.annotation.NonNull;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  This context type refers to the type of device on which the Netflix app is running,
 *  described by its model.
 *
 *  Extends CLContext and Exclusive.
 */

public class Device extends CLContext implements Exclusive {

    private String model;

    /**
     * Adds "Device" after CLContext's constructor has run. The model string is stored as given,
     * with no null check here.
     */
    public Device(@NonNull String model) {
        addContextType("Device");
        this.model = model;
    }

    @Override
    @NonNull
    public JSONObject toJSONObject() throws JSONException {
        // model is added beside the fields CLContext writes, not in a nested object.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json,"model",model);
        return json;
    }
}
