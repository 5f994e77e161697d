/*
 * Lets the sign-in flows process fetched account data through FlowBase.handleAccountDataFetched
 * and hear the outcome on the two-method JSONException interface instead of a ProfileCallback.
 */
package com.netflix.mediaclient.service.user;

import android.os.Handler;

import androidx.annotation.NonNull;

import com.netflix.mediaclient.android.app.Status;

/** FlowBase under the name the sign-in flows extend: the shared "account data fetched" step. */
abstract class NoConnectionError extends FlowBase {
    interface JSONException {
        void NoConnectionError();

        void AuthFailureError(@NonNull Status status);
    }

    NoConnectionError(Handler handler, UserAgentImpl agent, com.netflix.mediaclient.service.msl.NoConnectionError mslAgent) {
        super(handler, agent, mslAgent);
    }

    /**
     * Success becomes the no-argument NoConnectionError() and an error forwards its status
     * unchanged; no Handler post is added here, so the callback runs wherever
     * handleAccountDataFetched reports.
     */
    protected final void NoConnectionError(com.netflix.mediaclient.service.webclient.model.leafs.NetworkError accountData, final JSONException callback) {
        handleAccountDataFetched(accountData, new ProfileCallback() {
            @Override
            public void onSuccess() {
                callback.NoConnectionError();
            }

            @Override
            public void onError(@NonNull Status status) {
                callback.AuthFailureError(status);
            }
        });
    }
}
