package com.netflix.mediaclient.service.user;

/** Avatar size asked for with the profiles (GraphQL ProfileAvatarDimension). */
public enum AuthFailureError {
    SIZE_64("AVATAR_SIZE_64"),
    SIZE_320("AVATAR_SIZE_320");

    private final String value;

    AuthFailureError(String value) {
        this.value = value;
    }

    /** The ProfileAvatarDimension raw value. */
    public String JSONException() {
        return value;
    }
}
