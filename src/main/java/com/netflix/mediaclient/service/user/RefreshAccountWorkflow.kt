/*
 * Refreshes the profile list off the main thread. It fetches account data through a request object
 * built from the user agent. When the status is OK, the account goes to EventSender's success
 * path; otherwise EventSender's failure path runs instead. Both paths receive the caller's
 * invalidateDeviceState flag. The account and status are then reported to the optional callback on
 * the main thread.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.webclient.model.leafs.NetworkError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RefreshAccountWorkflow(private val userAgent: UserAgentImpl) {
    interface RefreshAccountCallback {
        fun onAccountRefreshed(account: NetworkError?, status: Status)
    }

    fun refreshProfileList(callback: RefreshAccountWorkflow.RefreshAccountCallback?,
                           invalidateDeviceState: Boolean) {
        userAgent.c_().applicationContext
        val traceInfo: String = userAgent.EventSender().valueOf()
        Log.NetworkError(TAG, "$traceInfo refreshProfileList:: initialize user agent on response")
        val ua = com.netflix.mediaclient.service.user.a.RefreshAccountRequest(userAgent.JSONException())
        // The fetch and EventSender updates run on the IO dispatcher, so this method returns at
        // once. The scope is not kept, so nothing here can cancel the work.
        CoroutineScope(Dispatchers.IO).launch {
            val me = ua.NoConnectionError()
            if (me.ParseError() == StatusCode.OK) {
                Log.NetworkError(TAG, "Account data fetched for profile list refresh: ${me.NetworkError()}")
                // An OK status is taken to mean the account is present; the non-null assertion
                // throws inside the coroutine if it is not.
                userAgent.EventSender().NoConnectionError(me.NetworkError()!!.NetworkError(), invalidateDeviceState)
                Log.AuthFailureError(TAG, "%s Profile list refreshed...", traceInfo)
            } else {
                Log.JSONException(TAG, "%s Profile list refreshed failed...", traceInfo)
                // On any non-OK status the account is not used, only the invalidateDeviceState
                // flag.
                userAgent.EventSender().NetworkError(invalidateDeviceState)
            }
            // Deliver the result to the caller on the main thread
            withContext(Dispatchers.Main) {
                // The callback may be null. On failure it receives whatever account the response
                // holds, which may be null, along with the wrapped status code.
                callback?.onAccountRefreshed(me.NetworkError(), NetflixStatus(me.ParseError()))
            }
        }
    }

    companion object {
        private const val TAG = "nf_userAgent_FlowRefreshProfiles"
    }
}

/** refreshProfileList under the name the user agent calls it by. */
fun RefreshAccountWorkflow.NetworkError(callback: RefreshAccountWorkflow.RefreshAccountCallback?, invalidateDeviceState: Boolean) =
    refreshProfileList(callback, invalidateDeviceState)
