/*
 * Receives the result of the SSO token request. With account data, it continues the sign-in
 * through the workflow's inherited NoConnectionError step, whose outcome is reported by a
 * Request$ResourceLocationType$1. On failure, it records the CL failure, reports the status to
 * ssoCallback and then passes the tag onNgpSSOLoginFailed to the workflow's NoConnectionError_3
 * field.
 */
package com.netflix.mediaclient.service.user;

import androidx.annotation.NonNull;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;

class Request$ResourceLocationType$4 implements com.netflix.mediaclient.service.user.a.NoConnectionError.NetworkError {
    final Request$ResourceLocationType workflow;

    Request$ResourceLocationType$4(Request$ResourceLocationType ssoLoginWorkflow) {
        this.workflow = ssoLoginWorkflow;
    }

    @Override
    public void NoConnectionError(@NonNull com.netflix.mediaclient.service.webclient.model.leafs.NetworkError account) {
        Log.NetworkError("nf_userAgent_FlowNgpSso", "onSsoTokenReadFromSharedStorage got account data");
        this.workflow.NoConnectionError(account, new Request$ResourceLocationType$1(this.workflow));
    }

    @Override
    public void JSONException(@NonNull Status status) {
        Log.ParseError("nf_userAgent_FlowNgpSso", "%s can not sign in using SSO token! %s", this.workflow.Request$ResourceLocationType, status);
        this.workflow.notifyAndLogCLSsoFailed(status);
        this.workflow.ssoCallback.onSsoLoginComplete(status);
        // Runs after ssoCallback has been told, so the caller sees the failure before this tag is
        // handled.
        this.workflow.NoConnectionError_3.NetworkError("onNgpSSOLoginFailed");
    }
}
