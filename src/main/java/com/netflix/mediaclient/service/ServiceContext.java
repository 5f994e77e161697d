package com.netflix.mediaclient.service;

import android.os.Handler;

import com.netflix.mediaclient.android.app.AppStateMonitor;
import com.netflix.nfgsdk.e.UiEventSource;

/** What a platform service gets from the platform: its handler, the app state, UI events and the agents. */
public interface ServiceContext {
    Handler getHandler();

    AppStateMonitor getAppStateMonitor();

    UiEventSource getUiEventSource();

    <T> T getService(Class<T> serviceClass);
}
