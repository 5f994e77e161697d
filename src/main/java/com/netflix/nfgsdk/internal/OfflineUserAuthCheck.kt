/*
 * Answers the user-auth check on the offline path, deciding only from the user state exposed by
 * the inherited AuthFailureError(). A signed-in user whose inherited JSONException().valueOf()
 * check holds gets StatusCode.OK through the callback. Every other outcome goes instead to the
 * handler returned by NoConnectionError().valueOf(), either as an expired offline token or as a
 * failed SDK init.
 */
package com.netflix.nfgsdk.internal

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.g.NetworkError

class OfflineUserAuthCheck(
    context: Context,
    gameAppContext: GameAppContext,
    netflixPlatform: NetflixPlatform,
    userAgent: UserAgent,
    gameSession: NetworkError,
) : UserAuthCheck(context, gameAppContext, netflixPlatform, userAgent, gameSession) {
    override fun AuthFailureError(callback: UserAuthCheck.JSONException) {
        Log.AuthFailureError("nf_nfgSdkAuth", "checkUserAuth offline ${AuthFailureError().userState}")
        // Only SignedIn and SignedInForceSelectProfile count as signed in; every other state ends
        // in onSdkInitFailed.
        when (AuthFailureError().userState) {
            UserAgent.UserState.SignedIn, UserAgent.UserState.SignedInForceSelectProfile -> {
                // The callback is called only in this true branch; when the check fails,
                // onOfflineTokenExpired goes to the handler and the callback never hears back.
                if (JSONException().valueOf()) {
                    Log.NetworkError("nf_nfgSdkAuth", "checkUserAuth offline. OfflineAlreadyLoggedIn.")
                    callback.onCheckUserAuth(StatusCode.OK, "OfflineAlreadyLoggedIn")
                } else {
                    Log.JSONException("nf_nfgSdkAuth", "checkUserAuth offline. OfflineTokenExpired")
                    NoConnectionError().valueOf().onOfflineTokenExpired(
                        com.netflix.mediaclient.android.app.NoConnectionError.`Logger$State`,
                    )
                }
            }

            else -> {
                Log.JSONException("nf_nfgSdkAuth", "checkUserAuth offline. SdkInitFailed.")
                NoConnectionError().valueOf().onSdkInitFailed(
                    com.netflix.mediaclient.android.app.NoConnectionError.AuthFailureError,
                )
            }
        }
    }
}
