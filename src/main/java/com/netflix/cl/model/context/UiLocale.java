package com.netflix.cl.model.context;

import androidx.annotation.NonNull;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  This context type refers to the Netflix application's localization, and denotes the listed
 *  language of the user interface of the Netflix application.
 *
 *  This class extends CLContext and Exclusive and takes the uiLocale as the sole parameter.
 *
 */

public class UiLocale extends CLContext implements Exclusive {

    private String uiLocale;

    /**
     * This is the app's UI language, kept separate from DeviceLocale because the two can differ.
     */
    public UiLocale(@NonNull String uiLocale) {
        addContextType("UiLocale");
        this.uiLocale = uiLocale;
    }

    @Override
    @NonNull
    public JSONObject toJSONObject() throws JSONException {
        // uiLocale is added to the base object under the key "uiLocale".
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json,"uiLocale",uiLocale);
        return json;
    }
}
