package com.netflix.mediaclient.service.user;

import android.content.Context;
import android.os.Handler;

/** Base of the user workflows: the collaborators every sign-in and profile flow uses. */
abstract class ParseError {
    /** Log prefix (the app's package name). */
    final String Request$ResourceLocationType;
    final Handler handler;
    final UserAgentImpl ParseError_3;
    final reinitForVppa NetworkError;
    final Context values_2;
    final com.netflix.mediaclient.service.msl.NoConnectionError JSONException;
    /** The SSO token manager. */
    final EventSender NoConnectionError_3;

    ParseError(Handler handler, UserAgentImpl userAgent, com.netflix.mediaclient.service.msl.NoConnectionError mslAgent) {
        this.handler = handler;
        this.ParseError_3 = userAgent;
        this.NetworkError = userAgent.EventSender();
        this.values_2 = userAgent.c_();
        this.JSONException = mslAgent;
        this.NoConnectionError_3 = userAgent.send();
        this.Request$ResourceLocationType = NetworkError.valueOf();
    }
}
