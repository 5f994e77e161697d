/*
 * Helpers that turn user-agent data into a NetflixSdkState and record how the app was opened from
 * a deep link. buildSdkState copies ids and the token from the current profile and derives a
 * Locale from the app language tag, adding a Chinese script subtag where it applies. logDeepLink
 * rebuilds the intent's URI with at most one source parameter and adds deep link contexts to
 * Logger.INSTANCE. The source comes from the intent's resource location or else from the URI's own
 * source query. Both methods are static and keep no state.
 */
package com.netflix.nfgsdk.internal;

import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.android.api.netflixsdk.Locale;
import com.netflix.android.api.netflixsdk.NetflixProfile;
import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.cl.Logger;
import com.netflix.cl.model.context.DeepLinkInput;
import com.netflix.cl.model.context.DeepLinkSharedContext;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.util.Request;
import com.netflix.mediaclient.util.StringUtils;

import java.util.List;

public class SdkStateUtils {
    SdkStateUtils() {}

    /**
     * With no current profile, the returned state has a null profile; sdkState only supplies
     * currentProfile, which is carried over unchanged.
     */
    static @NonNull NetflixSdkState buildSdkState(UserAgent userAgent, NetflixSdkState sdkState) {
        NetflixProfile sdkUserProfile = null;
        UserProfile currentUserProfile = userAgent.getCurrentProfile();
        if (currentUserProfile != null) {
            if (Log.AuthFailureError()) {
                Log.AuthFailureError("nf_nfgSdk", "Current user profile: %s", currentUserProfile);
            }
            String gamerProfileId = currentUserProfile.getGamerProfileId();
            String loggingId = currentUserProfile.getLoggingId();
            String gamerAccessToken = currentUserProfile.getGamerAccessToken();
            String ucid = currentUserProfile.getUcid();
            Locale sdkLocale = null;
            String country = null, variant = null;

            String langCountry = userAgent.getCurrentAppLanguage();
            String locale = null;

            if (Log.AuthFailureError()) {
                Log.AuthFailureError("nf_nfgSdk", "getLocale:: langCountry: %s", langCountry);
            }
            // The tag is split on hyphens: en gives locale en; pt-BR gives locale pt and country
            // BR; a three-part tag also fills variant. With a null tag, or four or more parts,
            // locale, country and variant all stay null.
            if (langCountry != null) {
                String[] ss = langCountry.split("-");
                if (ss.length == 1) {
                    locale = ss[0];
                } else if (ss.length == 2) {
                    locale = ss[0];
                    country = ss[1];
                } else if (ss.length == 3) {
                    locale = ss[0];
                    country = ss[1];
                    variant = ss[2];
                }
            }

            // The test ignores case, but locale keeps its original case when the script subtag is
            // appended.
            boolean isZh = locale != null && locale.equalsIgnoreCase("zh");
            boolean isYue = locale != null && locale.equalsIgnoreCase("yue");

            if (isZh || isYue) {
                // the countries below get the script tag Hant, all others get Hans
                if (country != null) {
                    country = country.toUpperCase();
                }
                // A null country is switched on as the empty string, which falls to default. For
                // example, zh-tw gives country TW and locale zh-Hant, while plain zh gives locale
                // zh-Hans.
                switch (country != null ? country : "") {
                    case "AU": // Australia
                    case "BN": // Brunei
                    case "HK": // Hong Kong
                    case "ID": // Indonesia
                    case "MO": // Macau
                    case "TW": // Taiwan
                    case "US": // United States
                    case "VN": // Vietnam
                        locale += "-Hant"; // traditional Chinese script
                        if (Log.AuthFailureError()) {
                            Log.NetworkError("nf_nfgSdk", "getLocale:: adding: Hant");
                        }
                        break;

                    // anything else should get Chinese (simplified)
                    default:
                        locale += "-Hans"; // simplified Chinese script
                        if (Log.AuthFailureError()) {
                            Log.NetworkError("nf_nfgSdk", "getLocale:: adding: Hans");
                        }
                }
            }

            // The Locale is built even when locale is null, as happens with no language tag or one
            // of four or more parts.
            sdkLocale = new Locale(locale, country, variant);

            sdkUserProfile = new NetflixProfile(gamerProfileId, loggingId, gamerAccessToken, ucid, sdkLocale);
            if (Log.AuthFailureError()) {
                Log.AuthFailureError("nf_nfgSdk", "Returned Netflix user profile: %s", sdkUserProfile);
            }
        }
        return new NetflixSdkState(sdkUserProfile, sdkState.currentProfile);
    }

    @Nullable
    private static List<String> getDeepLinkSource(Uri data) {
        // Returns null for a missing URI, and also when getQueryParameters throws, for example on
        // a non-hierarchical URI. The error is logged instead of being passed on.
        if (data == null) {
            return null;
        } else {
            List<String> source = null;
            try {
                source = data.getQueryParameters("source");
            } catch (Throwable t) {
                Log.ParseError("nf_nfgSdk_deep_link", t, "error retrieving source from deeplink uri");
            }
            return source;
        }
    }

    static void logDeepLink(Intent intent) {
        if (intent == null) {
            return;
        }

        // The result may be null. When present, its NetworkError field is preferred as the source,
        // and its NoConnectionError field is added as a shared context at the end.
        Request.ResourceLocationType resourceLocationType = Request.ResourceLocationType.NetworkError(intent);

        Uri deepLinkUri = intent.getData();
        StringBuilder deepLinkBuilder;
        if (deepLinkUri != null) {
            // Starts from the URI's string form, or from an empty builder when the intent has no
            // data, in which case the source alone becomes the logged string.
            deepLinkBuilder = new StringBuilder("" + deepLinkUri);
        } else {
            deepLinkBuilder = new StringBuilder();
        }

        if (resourceLocationType != null && StringUtils.NoConnectionError(resourceLocationType.NetworkError)) {
            appendSource(deepLinkBuilder, deepLinkUri, resourceLocationType.NetworkError);
        } else {
            // The URI's own source values are consulted only when the intent's value is absent or
            // fails StringUtils.NoConnectionError, and only the first of them is used.
            List<String> sources = getDeepLinkSource(deepLinkUri);
            if (sources != null && sources.size() > 0) {
                appendSource(deepLinkBuilder, deepLinkUri, sources.get(0));
            }
        }

        String deepLinkUrl = deepLinkBuilder.toString();
        // The DeepLinkInput is added only when the built string passes StringUtils.NoConnectionError. The
        // shared context below is added whenever a resource location type exists, whatever the
        // string holds.
        if (StringUtils.NoConnectionError(deepLinkUrl)) {
            Log.AuthFailureError("nf_nfgSdk_deep_link", "deeplink logging %s", deepLinkUrl);
            Logger.INSTANCE.addContext(new DeepLinkInput(false, deepLinkUrl, 1.0));
        }

        if (resourceLocationType != null) {
            Logger.INSTANCE.addContext(new DeepLinkSharedContext(resourceLocationType.NoConnectionError));
        }
    }

    private static void appendSource(StringBuilder deepLinkBuilder, Uri deepLinkUri, String intentSource) {
        if (!StringUtils.NoConnectionError(intentSource)) {
            return;
        }

        // The separator depends on the URI's existing query: when StringUtils.AuthFailureError accepts
        // the query, ? is written, otherwise &. Without a URI no separator is written, so the
        // result is just source=abc for a source abc.
        if (deepLinkUri != null) {
            if (StringUtils.AuthFailureError(deepLinkUri.getQuery())) {
                deepLinkBuilder.append("?");
            } else {
                deepLinkBuilder.append("&");
            }
        }
        deepLinkBuilder.append("source=").append(intentSource);
    }
}
