package com.netflix.cl.model.context;

import androidx.annotation.NonNull;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  This context type refers to the operating system where the Netflix app is running and is used
 *  to describe the listed version of the device operating system.
 *
 *  This class extends CLContext and Exclusive and takes the osVersion as the sole parameter.
 *
 */

public class OsVersion extends CLContext implements Exclusive {

    private String osVersion;

    /**
     * Adds "OsVersion" after CLContext's constructor. The version is kept as a string, so it is
     * not parsed or compared numerically here.
     */
    public OsVersion(@NonNull String osVersion) {
        addContextType("OsVersion");
        this.osVersion = osVersion;
    }

    @Override
    @NonNull
    public JSONObject toJSONObject() throws JSONException {
        // osVersion is added to the base object under the key "osVersion".
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json,"osVersion",osVersion);
        return json;
    }
}
