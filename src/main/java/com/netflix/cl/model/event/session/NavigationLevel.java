package com.netflix.cl.model.event.session;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.AppView;
import com.netflix.cl.model.TrackingInfo;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Session event indicating a movement in the app navigational hierarchy.
 */
public class NavigationLevel extends SessionTracked {

    private AppView view;

    /**
     * @param view
     *            the view (that you are level shifting to)
     * @param trackingInfo
     *            the tracking info for the object that initiated this level change, null if none
     */
    public NavigationLevel(@NonNull AppView view, @Nullable TrackingInfo trackingInfo) {
        super(trackingInfo);
        addContextType("NavigationLevel");
        this.view = view;
    }

    /**
     * Converts parameter values into valid JSON format.
     *
     * @return a JSON object representing this navigation level event
     * @throws JSONException if there is a failure in constructing Json object
     */
    @Override
    @NonNull
    public JSONObject toJSONObject() throws JSONException {
        JSONObject result = super.toJSONObject();
        ExtCLUtils.addObjectToJson(result, "view", view);
        return result;
    }
}
