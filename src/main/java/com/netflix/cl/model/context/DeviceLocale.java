package com.netflix.cl.model.context;

import androidx.annotation.NonNull;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  This context type refers to the localization of the device on which the Netflix app is running
 *  and is used to describe the listed language of the device.
 *
 *  This class extends CLContext and Exclusive, and takes the deviceLocale as the sole parameter.
 *
 */

public class DeviceLocale extends CLContext implements Exclusive {

    private String deviceLocale;

    /**
     * Adds "DeviceLocale" after CLContext's constructor. The locale string is stored exactly as
     * given; its format is neither checked nor normalised.
     */
    public DeviceLocale(@NonNull String deviceLocale) {
        addContextType("DeviceLocale");
        this.deviceLocale = deviceLocale;
    }

    @Override
    @NonNull
    public JSONObject toJSONObject() throws JSONException {
        // The device locale can differ from the UI locale, which has its own UiLocale context.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json,"deviceLocale",deviceLocale);
        return json;
    }
}
