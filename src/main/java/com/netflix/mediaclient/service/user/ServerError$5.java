/*
 * Completion handler for the account step of the password flow. Success records the CL password
 * sign-in success through the workflow's notifier and reports the success status constant. Failure
 * records the CL failure and forwards the failing status unchanged. A failure here is not retried,
 * unlike a failed login request in attemptLogin.
 */
package com.netflix.mediaclient.service.user;

import androidx.annotation.NonNull;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;

class ServerError$5 implements NoConnectionError.JSONException {
    final ServerError.NoConnectionError callback;
    final ServerError workflow;

    ServerError$5(ServerError passwordLoginWorkflow, ServerError.NoConnectionError passwordLoginCallback) {
        this.workflow = passwordLoginWorkflow;
        this.callback = passwordLoginCallback;
    }

    @Override
    public void NoConnectionError() {
        Log.AuthFailureError("nf_userAgent_FlowPwd", "%s LoginPwd sign in success!", this.workflow.Request$ResourceLocationType);
        this.workflow.notifyPwdLoginSuccessAndLogCL();
        this.callback.onPasswordLoginComplete(com.netflix.mediaclient.android.app.NoConnectionError.ParseError);
    }

    @Override
    public void AuthFailureError(@NonNull Status status) {
        Log.JSONException("nf_userAgent_FlowPwd", "%s LoginPwd sign in failed!", this.workflow.Request$ResourceLocationType);
        this.workflow.notifyPwdLoginFailAndLogCL(status);
        this.callback.onPasswordLoginComplete(status);
    }
}
