package com.netflix.cl.model.context;

import androidx.annotation.NonNull;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  This context type denotes the user perspectives during testing
 *  that can impact the CL event. Please place cell ID assignments
 *  in the cells field.
 *
 *  This class extends CLContext and Exclusive and takes the cells as the sole parameter.
 *
 */

public class TestAllocations extends CLContext implements Exclusive {

    private JSONObject cells;

    /**
     * The caller's JSONObject is kept, not copied. Changes made to it before toJSONObject runs
     * will appear in the output.
     */
    public TestAllocations(@NonNull JSONObject cells) {
        addContextType("TestAllocations");
        this.cells = cells;
    }

    @Override
    @NonNull
    public JSONObject toJSONObject() throws JSONException {
        // cells is added as a nested object through addJsonToJson.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addJsonToJson(json,"cells",cells);
        return json;
    }
}
