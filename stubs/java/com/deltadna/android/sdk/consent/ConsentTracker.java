/*
 * Stand-in for the deltaDNA SDK's consent tracker (see DDNA.java): the callback of the PIPL check.
 */
package com.deltadna.android.sdk.consent;

public final class ConsentTracker {

    private ConsentTracker() {
    }

    public interface Callback {
        void onSuccess(boolean consentRequired);

        void onFailure(Throwable exception);
    }
}
