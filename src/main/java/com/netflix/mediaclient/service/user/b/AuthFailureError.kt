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
            Log.NetworkError(TAG, "stored user is not known to MSL")
            ParseError(repository, storedUserId)
        } else {
            Log.NetworkError(TAG, "user state restored")
            object : NetworkError(repository) {}
        }
    }
}
