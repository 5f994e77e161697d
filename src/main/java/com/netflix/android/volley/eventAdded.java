/*
 * The parsed outcome of one request: either the result (with the cache entry to store, if any) or
 * the error. NetworkError is the listener that Request.deliverError reports errors to.
 */
package com.netflix.android.volley;

public final class eventAdded<T> {
    public final T result;
    public final JSONException.JSONException_2 cacheEntry;
    public final VolleyError error;

    private eventAdded(T result, JSONException.JSONException_2 cacheEntry, VolleyError error) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = error;
    }

    public static <T> eventAdded<T> success(T result, JSONException.JSONException_2 cacheEntry) {
        return new eventAdded<>(result, cacheEntry, null);
    }

    public static <T> eventAdded<T> error(VolleyError error) {
        return new eventAdded<>(null, null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }

    public interface NetworkError {
        void ParseError(VolleyError error);
    }
}
