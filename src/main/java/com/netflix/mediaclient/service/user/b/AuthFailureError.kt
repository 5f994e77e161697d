package com.netflix.mediaclient.service.user.b

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.reinitForVppa

/** Chooses the user agent's init strategy from the restored state. */
object AuthFailureError {
    private const val TAG = "nf_userAgent_init"

    @JvmStatic
    fun NetworkError(repository: com.netflix.mediaclient.service.JSONException, userManager: reinitForVppa): NetworkError {
        val storedUserId = userManager.getActiveProfileId()
        return if (userManager.ParseError() == null && storedUserId != null) {
            Log.NetworkError(TAG, "stored user is not known to MSL, no re-authorization data: leave user in logout state")
            // b.ParseError recovers the user from the MSL agent's stored re-authorization data; it
            // joins here once the MSL agent offers that data (send()).
            object : NetworkError(repository) {
                override fun NoConnectionError() {
                    AuthFailureError().sendPriority()
                    ParseError()
                }
            }
        } else {
            Log.NetworkError(TAG, "user state restored")
            object : NetworkError(repository) {}
        }
    }
}
