package com.netflix.cl.model.context;

import androidx.annotation.NonNull;

import com.netflix.cl.model.Exclusive;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  This class represents an abstract class that is broken up or divided.
 *
 *  The base abstract Severed class will add a context type of Severed.
 */
public abstract class Severed extends CLContext implements Exclusive {

    /**
     * This runs before any subclass constructor, so "Severed" always precedes the subclass's own
     * type.
     */
    public Severed() {
        addContextType("Severed");
    }

    @Override
    @NonNull
    public JSONObject toJSONObject() throws JSONException {
        return super.toJSONObject();
    }

}
