package com.netflix.mediaclient.service.user;

import android.content.Context;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

/**
 * The SSO token manager: after a sign-in it asks the server for an SSO token and shares it in the
 * NGP store, so other Netflix games on the device can sign in with it; on logout, or when the token
 * was refused, it deletes it.
 */
public final class EventSender {
    private static final String TAG = "nf_sso_tokenManager";

    private final Context context;
    private final com.netflix.mediaclient.service.JSONException agentRepository;

    EventSender(Context context, com.netflix.mediaclient.service.JSONException agentRepository) {
        this.context = context;
        this.agentRepository = agentRepository;
    }

    /** Deletes the shared SSO token. */
    public void NetworkError(String reason) {
        Log.AuthFailureError(TAG, "deleteSsoToken: %s", reason);
        agentRepository.AuthFailureError().writeSsoStore(null);
    }

    /** Creates an SSO token for the signed-in user and shares it. */
    public void AuthFailureError() {
        com.netflix.mediaclient.service.d.NetworkError networkAgent =
                agentRepository.NoConnectionError(com.netflix.mediaclient.service.d.NetworkError.class);
        new com.netflix.mediaclient.service.user.a.CreateSSOTokenRequest(networkAgent.JSONException(), new com.netflix.mediaclient.service.user.a.CreateSSOTokenRequest.ParseError() {
            @Override
            public void NoConnectionError(String ssoToken) {
                NgpStoreApi.NgpSsoStoreBlob blob = new NgpStoreApi.NgpSsoStoreBlob();
                blob.creationTimeInMs = System.currentTimeMillis();
                blob.ssoToken = ssoToken;
                blob.writer = context.getPackageName();
                agentRepository.AuthFailureError().writeSsoStore(blob);
                Log.NetworkError(TAG, "createSsoToken: token shared");
            }

            @Override
            public void NoConnectionError(Status status) {
                Log.JSONException(TAG, "createSsoToken failed: %s", status);
            }
        }).AuthFailureError();
    }
}
