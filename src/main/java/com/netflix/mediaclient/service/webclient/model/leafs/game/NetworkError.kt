package com.netflix.mediaclient.service.webclient.model.leafs.game

import com.netflix.mediaclient.android.app.Request

/**
 * Result of the game access check (NgpCheckAccess): the status, the renewed gamer access token,
 * the NGP token of the granted limits, and the limits-exceeded or access-denied details.
 */
class NetworkError(
    val status: Request,
    val renewedAccessToken: String?,
    val ngpToken: String?,
    val limitsExceeded: AuthFailureError?,
    val accessDenied: ParseError?
) {
    /** Limits exceeded: the reason and the message to show. */
    class AuthFailureError(val reason: String?, val message: String?)

    /** Access denied: the action to take and the message to show. */
    class ParseError(val action: String?, val message: String?)
}
