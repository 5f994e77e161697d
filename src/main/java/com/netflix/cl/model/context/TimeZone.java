package com.netflix.cl.model.context;

import androidx.annotation.NonNull;

import com.netflix.cl.model.Exclusive;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  This context type refers to the time zone at the user's physical location, expressed as an
 *  offset from Universal Coordinated Time (UTC).
 *
 *  This class extends CLContext and Exclusive and takes the utcOffset as the sole parameter.
 *
 */

public class TimeZone extends CLContext implements Exclusive {

    private Long utcOffset;

    /**
     * utcOffset is stored as given. The constructor does not check its unit or range.
     */
    public TimeZone(@NonNull Long utcOffset) {
        addContextType("TimeZone");
        this.utcOffset = utcOffset;
    }

    @Override
    @NonNull
    public JSONObject toJSONObject() throws JSONException {
        // The offset is written through addObjectToJson because it is a Long, not a String.
        JSONObject json = super.toJSONObject();
        ExtCLUtils.addObjectToJson(json,"utcOffset",utcOffset);
        return json;
    }
}
