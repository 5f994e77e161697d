package com.netflix.nfgsdk.internal;

import android.content.Context;

import com.google.gson.Gson;
import com.netflix.mediaclient.ui.api.SdkUiApi;

/**
 * What the platform and its agents know of the app: its context, package, a process-wide unique id,
 * the creation time, Gson and the SDK's UI. ParseError() and valueOf() are the names most agents
 * call the app context and the SDK UI by.
 */
public interface PlatformClientContext {
    String getUniqueId();

    long getCreationTime();

    String getPackageName();

    Gson getGson();

    Context getAppContext();

    SdkUiApi getSdkUi();

    default Context ParseError() {
        return getAppContext();
    }

    default SdkUiApi valueOf() {
        return getSdkUi();
    }

    /** The app's name in the SDK's web links (their source parameter): its package name. */
    default String NetworkError() {
        return getPackageName();
    }
}
