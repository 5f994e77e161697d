/*
 * Signs a user in with an SSO token kept in shared store storage. NetworkError(callback) saves the
 * callback and reads the store blob asynchronously. It then either starts a token login request or
 * reports at once that no token exists. Token login results go to Request$ResourceLocationType$4
 * and, once account data arrives, to Request$ResourceLocationType$1. Both of those read
 * ssoCallback and call the notify methods here, which record CL sign-in events with AuthType sso.
 */
package com.netflix.mediaclient.service.user;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.event.discrete.game.SignInFailed;
import com.netflix.cl.model.event.discrete.game.SignInSucceeded;
import com.netflix.cl.model.game.AuthType;
import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

public final class Request$ResourceLocationType extends NoConnectionError {
    /**
     * Package-private so the completion classes in this package can read it; null until
     * NetworkError runs.
     */
    NetworkError ssoCallback;
    private final NgpStoreApi storeApi;

    public interface NetworkError {
        void onSsoLoginComplete(@NonNull Status status);
    }

    public Request$ResourceLocationType(@NonNull Handler mainHandler, @NonNull UserAgentImpl userAgent, @NonNull com.netflix.mediaclient.service.msl.NoConnectionError mslClient, @NonNull NgpStoreApi ngpStoreApi) {
        super(mainHandler, userAgent, mslClient);
        this.storeApi = ngpStoreApi;
    }

    void notifyAndLogCLSsoSuccess() {
        Log.NoConnectionError("nf_userAgent_FlowNgpSso", "%s notifyAndLogCLSsoSuccess", this.Request$ResourceLocationType);
        com.netflix.cl.Logger.INSTANCE.logEvent(new SignInSucceeded(AuthType.sso));
        // Besides the CL event, the success path passes the key nf_user_status_loggedin with true
        // to the util helper; the failure notifier has no counterpart.
        com.netflix.mediaclient.util.PreferenceUtils.NetworkError(this.ParseError_3.c_(), "nf_user_status_loggedin", true);
    }

    void notifyAndLogCLSsoFailed(Status status) {
        Log.NoConnectionError("nf_userAgent_FlowNgpSso", "%s notifyAndLogCLSsoFailed %s", this.Request$ResourceLocationType, status);
        com.netflix.cl.Logger.INSTANCE.logEvent(new SignInFailed(AuthType.sso));
    }

    public final void NetworkError(@NonNull NetworkError callback) {
        Log.AuthFailureError("nf_userAgent_FlowNgpSso", "%s execute:: starting NgpSsoLoginWorkflow", this.Request$ResourceLocationType);
        // Assigned before the read starts, because every outcome, including the no-token branch,
        // reports through this field.
        this.ssoCallback = callback;
        com.netflix.mediaclient.service.deviceauth.values.NetworkError(this.Request$ResourceLocationType, this.storeApi, new com.netflix.mediaclient.service.deviceauth.values.ParseError() {
            @Override
            public void AuthFailureError(@Nullable NgpStoreApi.NgpSsoStoreBlob ngpSsoStoreBlob) {
                // Both a missing blob and a blob without a token fall through to the manual
                // sign-in branch below.
                if (ngpSsoStoreBlob != null && ngpSsoStoreBlob.ssoToken != null) {
                    Log.AuthFailureError("nf_userAgent_FlowNgpSso", "%s onSsoTokenReadFromSharedStorage:: SSO token found, try consuming it", Request$ResourceLocationType.this.Request$ResourceLocationType);
                    String currentAppLanguage = Request$ResourceLocationType.this.ParseError_3.getCurrentAppLanguage();
                    com.netflix.mediaclient.service.user.a.NoConnectionError ssoTokenLogin = new com.netflix.mediaclient.service.user.a.NoConnectionError(ngpSsoStoreBlob.ssoToken, currentAppLanguage, Request$ResourceLocationType.this.JSONException.JSONException(), new Request$ResourceLocationType$4(Request$ResourceLocationType.this));
                    // The registry gets TEMP_PROFILE_ID before the token request starts, the same
                    // step the password flow takes.
                    Request$ResourceLocationType.this.ParseError_3.EventSender().NoConnectionError().NetworkError("TEMP_PROFILE_ID");
                    ssoTokenLogin.ParseError();
                    return;
                }
                Log.ParseError("nf_userAgent_FlowNgpSso", "%s onSsoTokenReadFromSharedStorage:: no sso token in shared storage, user will need to sign in manually!", Request$ResourceLocationType.this.Request$ResourceLocationType);
                // Reports a status other than the success constant and records no CL failure
                // event, unlike a failed token login.
                Request$ResourceLocationType.this.ssoCallback.onSsoLoginComplete(com.netflix.mediaclient.android.app.NoConnectionError.Platform);
            }
        });
    }
}
