/*
 * Signs a user in with login parameters and retries once on failure. NoConnectionError(params,
 * callback) starts attemptLogin with retry set to true. If the request succeeds with account data,
 * the flow continues with the inherited account step, whose outcome ServerError$5 reports.
 * Otherwise one more attempt is made. Only a failure on that second attempt records the CL
 * password failure and calls the callback.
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

final class ServerError extends com.netflix.mediaclient.service.user.NoConnectionError {
    ServerError(@NonNull Handler handler, @NonNull UserAgentImpl userAgent, @NonNull com.netflix.mediaclient.service.msl.NoConnectionError mslClient) {
        super(handler, userAgent, mslClient);
    }

    final void NoConnectionError(@NonNull LoginParams loginParams, @NonNull NoConnectionError callback) {
        attemptLogin(loginParams, callback, true);
    }

    private void attemptLogin(@NonNull final LoginParams loginParams, @NonNull final NoConnectionError callback, final boolean retry) {
        String userIdInRegistry = this.ParseError_3.EventSender().NoConnectionError().AuthFailureError();
        // An existing user ID is only logged, and the flow goes on regardless.
        if (userIdInRegistry != null) {
            Log.ParseError("nf_userAgent_FlowPwd", "This should NOT happen, userID exist in MSL registry %s", userIdInRegistry);
        }
        this.ParseError_3.EventSender().NoConnectionError().NetworkError("TEMP_PROFILE_ID");
        new com.netflix.mediaclient.service.user.a.LoginRequest(this.ParseError_3.JSONException(), loginParams, new com.netflix.mediaclient.service.user.a.LoginRequest.AuthFailureError() {
            @Override
            public final void NoConnectionError(@Nullable final com.netflix.mediaclient.service.webclient.model.leafs.NetworkError account, @NonNull Status status) {
                // A success status with null account data counts as a failure and takes the retry
                // path.
                if (status.NoConnectionError() && account != null) {
                    ServerError.this.NoConnectionError(account, new ServerError$5(ServerError.this, callback));
                    return;
                }
                // Example: the first attempt fails, so attemptLogin runs again with retry false.
                // If that attempt also fails, the else branch logs once and calls the callback
                // once, so at most two requests are sent per login.
                if (retry) {
                    Log.NetworkError("nf_userAgent_FlowPwd", "login failed but trying one more time.");
                    ServerError.this.attemptLogin(loginParams, callback, false);
                } else {
                    Log.NoConnectionError("nf_userAgent_FlowPwd", "login failed with statusCode=" + status.ParseError());
                    ServerError.this.notifyPwdLoginFailAndLogCL(status);
                    callback.onPasswordLoginComplete(status);
                }
            }
        }).AuthFailureError();
    }

    void notifyPwdLoginFailAndLogCL(Status status) {
        Log.AuthFailureError("nf_userAgent_FlowPwd", "%s notifyPwdLoginFailAndLogCL  %s", this.Request$ResourceLocationType, status);
        com.netflix.cl.Logger.INSTANCE.logEvent(new SignInFailed(AuthType.password));
    }

    void notifyPwdLoginSuccessAndLogCL() {
        Log.AuthFailureError("nf_userAgent_FlowPwd", "%s notifyPwdLoginSuccessAndLogCL", this.Request$ResourceLocationType);
        com.netflix.cl.Logger.INSTANCE.logEvent(new SignInSucceeded(AuthType.password));
        // Only the success notifier passes nf_user_status_loggedin with true to the util helper.
        com.netflix.mediaclient.util.PreferenceUtils.NetworkError(this.ParseError_3.c_(), "nf_user_status_loggedin", true);
    }

    public interface NoConnectionError {
        /**
         * Receives the outcome either from ServerError$5 or after the retried attempt also fails.
         */
        void onPasswordLoginComplete(Status status);
    }
}
