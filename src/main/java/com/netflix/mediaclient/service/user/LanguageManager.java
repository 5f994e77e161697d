package com.netflix.mediaclient.service.user;

import android.content.Context;

import com.netflix.mediaclient.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * The SDK's language manager: the language of the current profile (set on profile activation),
 * the languages of the account's profiles, and the device language when no profile has set one.
 */
public final class LanguageManager {
    private static final String TAG = "nf_languageManager";

    private final Set<String> profileLanguages = Collections.synchronizedSet(new HashSet<>());
    private volatile String currentLanguage;

    public LanguageManager(Context context) {
    }

    /** An app language, as a BCP 47 tag. */
    public static final class AppLanguage {
        private final String tag;

        AppLanguage(String tag) {
            this.tag = tag;
        }

        public String AuthFailureError() {
            return tag;
        }

        public Locale JSONException() {
            return Locale.forLanguageTag(tag);
        }
    }

    /** Records the languages of the account's profiles. */
    public void NoConnectionError(Set<String> languages) {
        Log.AuthFailureError(TAG, "profile languages: %s", languages);
        profileLanguages.addAll(languages);
    }

    /** Forgets the profile languages and the current language (logout). */
    public void AuthFailureError() {
        profileLanguages.clear();
        currentLanguage = null;
    }

    /** The current app language: the current profile's, else the device's. */
    public AppLanguage NetworkError() {
        String language = currentLanguage;
        return new AppLanguage(language != null ? language : Locale.getDefault().toLanguageTag());
    }

    /** Sets the current profile's language. */
    public void JSONException(String language) {
        Log.AuthFailureError(TAG, "set language: %s", language);
        currentLanguage = language;
    }
}
