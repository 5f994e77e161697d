package com.netflix.nfgsdk.e;

/** Tells listeners when the SDK's own UI becomes visible or hidden. */
public interface UiEventSource {
    void addListener(UiVisibilityListener listener);

    interface UiVisibilityListener {
        void onNetflixUiHidden();

        void onNetflixUiVisible();
    }
}
