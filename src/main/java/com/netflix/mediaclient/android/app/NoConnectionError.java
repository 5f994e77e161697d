package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/** The common statuses, shared by every caller that reports the same outcome. */
public final class NoConnectionError {
    private NoConnectionError() {
    }

    /** Success. */
    public static final Request ParseError = new Request(StatusCode.OK);
    /** An outcome nobody reported. */
    public static final Request NoConnectionError = new Request(StatusCode.UNKNOWN);
    /** A generic failure. */
    public static final Request resetState = new Request(StatusCode.INTERNAL_ERROR);
    /** An agent failed to initialise, or a response had an unknown type. */
    public static final Request logPriorityEvent = new Request(StatusCode.INTERNAL_ERROR);
    /** Logout asked of a user agent that is not initialised. */
    public static final Request reportOnDiscreteEvent = new Request(StatusCode.INTERNAL_ERROR);
    /** No network connection. */
    public static final Request AuthFailureError = new Request(StatusCode.NO_CONNECTIVITY);

    // sign-in
    /** Sign-in failed for an unknown reason, or without data. */
    public static final Request addPendingContexts = new Request(StatusCode.USER_SIGNIN_FAILURE_DEFAULT);
    /** Sign-in failed for a reason the SDK does not list. */
    public static final Request flush = new Request(StatusCode.USER_SIGNIN_FAILURE_DEFAULT);
    /** The sign-in response lacks critical fields. */
    public static final Request $values = new Request(StatusCode.USER_SIGNIN_AUI_DGS_BAD_RESPONSE);
    /** A successful sign-in without a primary profile. */
    public static final Request removeIfExclusiveContext = new Request(StatusCode.USER_SIGNIN_AUI_DGS_BAD_RESPONSE);
    public static final Request flushPriorityEvent = new Request(StatusCode.ERROR_UNRECOGNIZED_EMAIL);
    public static final Request alertSender = new Request(StatusCode.ERROR_INCORRECT_PASSWORD);
    public static final Request snapshot = new Request(StatusCode.NGP_LOGIN_INCORRECT_PHONE_NUMBER);
    public static final Request getAllSnapshotsToSend = new Request(StatusCode.USER_SIGNIN_FAILURE_INACTIVE_SUBSCRIPTION);
    public static final Request endSession = new Request(StatusCode.USER_SIGNIN_FAILURE_THROTTLED);
    public static final Request setEventSender = new Request(StatusCode.USER_SIGNIN_FAILURE_INELIGIBLE);
    public static final Request isDisabled = new Request(StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED);
    /** The login configuration response lacks data. */
    public static final Request getPlatform = new Request(StatusCode.NGP_LOGIN_CONFIG_BAD_RESPONSE);
    /** Logout was refused or failed. */
    public static final Request handleExclusiveSession = new Request(StatusCode.MSL_LOGOUT_FAILED);

    // SSO and offline tokens
    /** No SSO token in the shared store. */
    public static final Request Platform = new Request(StatusCode.SIGNIN_NO_SSO_TOKEN);
    /** Creating an SSO token failed. */
    public static final Request NetflixAppPlatform$NetflixAppPlatformImpl = new Request(StatusCode.CREATE_SSO_TOKEN_FAILURE);
    /** Consuming an SSO token failed. */
    public static final Request setImp = new Request(StatusCode.CONSUME_SSO_TOKEN_FAILURE);
    /** The offline token has expired. */
    public static final Request Logger$State = new Request(StatusCode.NGP_OFFLINE_TOKEN_EXPIRED);

    // DRM
    public static final Request init = new Request(StatusCode.DRM_FAILURE_MEDIADRM_GET_KEY_REQUEST);
    public static final Request start = new Request(StatusCode.DRM_FAILURE_MEDIADRM_PROVIDE_KEY_RESPONSE);
    public static final Request addContext = new Request(StatusCode.DRM_FAILURE_MEDIADRM_KEYS_RESTORE_FAILED);
    public static final Request values = new Request(StatusCode.DRM_FAILURE);

    // push messaging
    public static final Request getErrorReporter = new Request(StatusCode.PUSH_FAILED_TO_REVOKE_TOKEN);
    public static final Request getLoggingSchema = new Request(StatusCode.PUSH_FAILED_TO_REGISTER_TOKEN);
}
