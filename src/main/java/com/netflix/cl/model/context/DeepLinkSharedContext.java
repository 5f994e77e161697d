package com.netflix.cl.model.context;

import androidx.annotation.NonNull;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  DeepLinkSharedContext is for context shared between applications via deep linking.
 *  The sharedUuid correlates the shared contexts.
 */

public class DeepLinkSharedContext extends CLContext implements Exclusive {

    private String sharedUuid;

    /**
     * sharedUuid is stored unchanged, because equal values are what correlate the shared contexts
     * across applications.
     */
    public DeepLinkSharedContext(@NonNull String sharedUuid) {
        addContextType("DeepLinkSharedContext");
        this.sharedUuid = sharedUuid;
    }

    @Override
    @NonNull
    public JSONObject toJSONObject() throws JSONException {
        // Fields are added to the base object rather than a new one, so whatever CLContext writes
        // is kept.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addStringToJson(json,"sharedUuid",sharedUuid);
        return json;
    }
}
