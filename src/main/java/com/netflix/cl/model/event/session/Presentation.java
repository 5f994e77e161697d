package com.netflix.cl.model.event.session;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Session event tracking the presentation of a view.
 */
public class Presentation extends SessionTracked {

    private AppView view;

    /**
     * @param view
     *            an instance of {@link AppView}
     * @param trackingInfo
     *            an instance of {@link TrackingInfo}, can be null
     */
    public Presentation(@NonNull AppView view, @Nullable TrackingInfo trackingInfo) {
        super(trackingInfo);
        addContextType("Presentation");
        this.view = view;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @NonNull
    public JSONObject toJSONObject() throws JSONException {
        JSONObject result = super.toJSONObject();
        ExtCLUtils.addObjectToJson(result, "view", view);
        return result;
    }
}
