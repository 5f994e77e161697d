package com.netflix.cl.model.context;

import androidx.annotation.NonNull;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  This context type describes the screen resolution of the device on which the Netflix app is
 *  running.
 *
 *  This class extends CLContext and Exclusive and takes the screen width, height as parameters
 *
 */

public class ScreenResolution extends CLContext implements Exclusive {

    private Long width;
    private Long height;

    /**
     * Width and height are boxed Long values. Nothing here checks them for null, zero or negative
     * values.
     */
    public ScreenResolution(@NonNull Long width, @NonNull Long height) {
        addContextType("ScreenResolution");
        this.width = width;
        this.height = height;
    }

    @Override
    @NonNull
    public JSONObject toJSONObject() throws JSONException {
        // Both values go through addObjectToJson, not addStringToJson, because they are numbers
        // rather than strings.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json,"width",width);
        ExtCLUtils.addObjectToJson(json,"height",height);
        return json;
    }
}
