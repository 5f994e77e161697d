/*
 * Completion handler for the account step of the SSO token login. Success records the CL sign-in
 * success and reports the success status constant to the workflow's ssoCallback, while failure
 * records the CL failure and forwards the failing status. It reads the workflow's package-private
 * fields, so ssoCallback must already have been set by the workflow's NetworkError entry point.
 */
package com.netflix.mediaclient.service.user;

import androidx.annotation.NonNull;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;

class Request$ResourceLocationType$1 implements NoConnectionError.JSONException {
    final Request$ResourceLocationType workflow;

    Request$ResourceLocationType$1(Request$ResourceLocationType ssoLoginWorkflow) {
        this.workflow = ssoLoginWorkflow;
    }

    @Override
    public void NoConnectionError() {
        Log.AuthFailureError("nf_userAgent_FlowNgpSso", "%s createSSOTokenLoginCallback:: sign in success! Start profile gate!", this.workflow.Request$ResourceLocationType);
        this.workflow.notifyAndLogCLSsoSuccess();
        this.workflow.ssoCallback.onSsoLoginComplete(com.netflix.mediaclient.android.app.NoConnectionError.ParseError);
    }

    @Override
    public void AuthFailureError(@NonNull Status status) {
        Log.JSONException("nf_userAgent_FlowNgpSso", "%s createSSOTokenLoginCallback:: sign in failed. User will need to sign in manually!", this.workflow.Request$ResourceLocationType);
        this.workflow.notifyAndLogCLSsoFailed(status);
        this.workflow.ssoCallback.onSsoLoginComplete(status);
    }
}
