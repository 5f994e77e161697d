/*
 * Tries to recover a user the MSL layer does not know, using stored re-authorization data. If that
 * data exists and its id matches userId, recovery runs in a coroutine on Dispatchers.IO and its
 * status is then applied on Dispatchers.Main. On OK it updates the user agent, may restore the
 * profile, and finishes through ParseError(). A failed recovery, missing data or a different id
 * all end the same way: sendPriority() followed by reporting
 * com.netflix.mediaclient.android.app.NoConnectionError.ParseError.
 */
package com.netflix.mediaclient.service.user.b

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.JSONException
import com.netflix.mediaclient.service.user.a.RefreshAccountRequest
import com.netflix.mediaclient.service.user.send
import com.netflix.msl.g.Request
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ParseError(repository: JSONException, private val userId: String) : NetworkError(repository) {

    override fun NoConnectionError() {
        // check if data exists. If yes, restore!
        Log.NetworkError(TAG, "User is NOT know to MSL, check if re-authorization data exist!")
        val authData = NetworkError().send()
        // A null result and stored data for another user both take the else branch, so data is
        // never applied to a different id.
        if (authData != null && userId == authData.ParseError) {
            Log.NetworkError(TAG, "recoverUserWithMslAuthData:: recover user state with msl auth data")
            // The scope is created on each call, and nothing here keeps or cancels it.
            val scope = CoroutineScope(Dispatchers.IO)
            scope.launch {
                val authRequest: Request = Request(authData.JSONException, authData.AuthFailureError)
                val accountManager = RefreshAccountRequest(NetworkError().JSONException())
                val recovery = accountManager.NoConnectionError()
                // Recovery runs on the IO thread, while its status check and every user-agent
                // update after it run on the main thread.
                withContext(Dispatchers.Main) {
                    val userAgent = AuthFailureError().EventSender()
                    if (recovery.ParseError() == StatusCode.OK) {
                        Log.NetworkError(TAG, "User recovery success using ${authRequest.javaClass.simpleName}")
                        userAgent.NoConnectionError().NetworkError(authData.ParseError)
                        // The profile is restored only when ServerError() returns a non-null
                        // value, and the success steps below run either way.
                        if (userAgent.ServerError() != null) {
                            userAgent.ParseError(userId, send.restoreProfile)
                        }

                        AuthFailureError().send()!!.AuthFailureError()
                        this@ParseError.ParseError()
                    } else {
                        Log.JSONException(TAG, "Failed to refresh credentials using ${authRequest.javaClass.simpleName}")
                        AuthFailureError().sendPriority()
                        this@ParseError.NoConnectionError.ParseError(com.netflix.mediaclient.android.app.NoConnectionError.ParseError)
                    }
                }
            }
        } else {
            Log.ParseError(TAG, "Restore data not found for %s, leave user in logout state", userId)
            AuthFailureError().sendPriority()
            NoConnectionError.ParseError(com.netflix.mediaclient.android.app.NoConnectionError.ParseError)
        }
    }



    companion object {
        const val TAG = "nf_userAgent_init_LastKnownUserIsNoyValid"
    }
}
