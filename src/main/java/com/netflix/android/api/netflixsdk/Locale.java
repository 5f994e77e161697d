package com.netflix.android.api.netflixsdk;

/**
 * The app language of the current profile, split into language (with a script suffix for Chinese,
 * e.g. "zh-Hant"), country and variant; each part may be null.
 */
public final class Locale {
    public final String language;
    public final String country;
    public final String variant;

    public Locale(String language, String country, String variant) {
        this.language = language;
        this.country = country;
        this.variant = variant;
    }

    @Override
    public String toString() {
        return "Locale{language=" + language + ", country=" + country + ", variant=" + variant + "}";
    }
}
