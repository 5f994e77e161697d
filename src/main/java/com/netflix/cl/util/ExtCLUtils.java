/*
 * Static helpers that the model classes' toJSONObject methods call to add one field at a time to a
 * JSONObject. Each helper returns without writing when the value is null, so absent fields are
 * omitted rather than written as JSON null. Strings and scalars are put directly, enums become
 * their names, and Data values recurse through their own toJSONObject. Arrays are copied element
 * by element into a new JSONArray, and a JSONException from any put or nested call propagates to
 * the model's caller.
 */
package com.netflix.cl.util;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.Data;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Writers used by the CL model's toJSONObject methods. Each one leaves the key out when the value
 * is null.
 */
public final class ExtCLUtils {

    /**
     * The private constructor keeps callers from creating instances, since all members are static.
     */
    private ExtCLUtils() {
    }

    public static void addStringToJson(@NonNull JSONObject json, @NonNull String key, @Nullable String value) throws JSONException {
        if (value != null) {
            json.put(key, value);
        }
    }

    /**
     * A nested Data is written as its JSON object and an enum as its name; any other value
     * (Boolean, Number, String, JSON) is put as it is.
     */
    public static void addObjectToJson(@NonNull JSONObject json, @NonNull String key, @Nullable Object value) throws JSONException {
        if (value == null) {
            return;
        }
        // Data is tested first so nested models recurse. A PlayerIdentityResult holding a
        // PlayerIdentity yields an object inside an object.
        if (value instanceof Data) {
            json.put(key, ((Data) value).toJSONObject());
        } else if (value instanceof Enum) {
            json.put(key, ((Enum<?>) value).name());
        } else {
            // Numbers go to org.json's put, which throws JSONException for a NaN or infinite
            // Double. Such a value makes the whole toJSONObject call fail.
            json.put(key, value);
        }
    }

    public static void addJsonToJson(@NonNull JSONObject json, @NonNull String key, @Nullable JSONObject value) throws JSONException {
        if (value != null) {
            json.put(key, value);
        }
    }

    public static void addJsonArrayToJson(@NonNull JSONObject json, @NonNull String key, @Nullable JSONArray value) throws JSONException {
        if (value != null) {
            json.put(key, value);
        }
    }

    public static void addStringArrayToJson(@NonNull JSONObject json, @NonNull String key, @Nullable String[] value) throws JSONException {
        if (value != null) {
            // A new array is built on each call, so later changes to the caller's array do not
            // change JSON that has already been built.
            JSONArray array = new JSONArray();
            for (String item : value) {
                array.put(item);
            }
            json.put(key, array);
        }
    }

    public static void addIntArrayToJson(@NonNull JSONObject json, @NonNull String key, @Nullable int[] value) throws JSONException {
        if (value != null) {
            JSONArray array = new JSONArray();
            for (int item : value) {
                array.put(item);
            }
            json.put(key, array);
        }
    }

    public static void addLongArrayToJson(@NonNull JSONObject json, @NonNull String key, @Nullable long[] value) throws JSONException {
        if (value != null) {
            JSONArray array = new JSONArray();
            for (long item : value) {
                array.put(item);
            }
            json.put(key, array);
        }
    }

    public static void addBooleanArrayToJson(@NonNull JSONObject json, @NonNull String key, @Nullable boolean[] value) throws JSONException {
        if (value != null) {
            JSONArray array = new JSONArray();
            for (boolean item : value) {
                array.put(item);
            }
            json.put(key, array);
        }
    }

    public static void addEnumArrayToJson(@NonNull JSONObject json, @NonNull String key, @Nullable Enum<?>[] value) throws JSONException {
        if (value != null) {
            JSONArray array = new JSONArray();
            for (Enum<?> item : value) {
                // Null elements become JSONObject.NULL so positions are kept. For example, {sent,
                // null} becomes ["sent", null].
                array.put(item == null ? JSONObject.NULL : item.name());
            }
            json.put(key, array);
        }
    }

    /**
     * Each element is written as its JSON object.
     */
    public static void addDataArrayToJson(@NonNull JSONObject json, @NonNull String key, @Nullable Data[] value) throws JSONException {
        if (value != null) {
            JSONArray array = new JSONArray();
            for (Data item : value) {
                // Null elements are handled the same way as in enum arrays. Each other element is
                // serialized through its own toJSONObject, and a JSONException from any element
                // aborts the whole field.
                array.put(item == null ? JSONObject.NULL : item.toJSONObject());
            }
            json.put(key, array);
        }
    }
}
