package com.netflix.cl.model.context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  This input type is for context that was input to the application via deep linking
 *  (i.e., the user did not manually interact with a field in the app, and the app was
 *  navigated to via a link or QR code scan).
 *
 *  Extends UserInput and takes an optional confidence score.
 */

public class DeepLinkInput extends UserInput {

    private String url;
    private Boolean qrCodeDetected;

    /**
     * UserInput's constructor runs first, so the types are added as UserInput, then DeepLinkInput.
     * Only url is required; qrCodeDetected and confidence may be null.
     */
    public DeepLinkInput(@Nullable Boolean qrCodeDetected, @NonNull String url, @Nullable Double confidence) {
        super(confidence);
        addContextType("DeepLinkInput");
        this.qrCodeDetected = qrCodeDetected;
        this.url = url;
    }

    @Override
    @NonNull
    public JSONObject toJSONObject() throws JSONException {
        // Starting from the superclass JSON keeps confidence in the same object as the fields
        // added below.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json,"qrCodeDetected",qrCodeDetected);
        ExtCLUtils.addStringToJson(json,"url",url);
        return json;
    }
}
