package com.netflix.mediaclient.service.user.b

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.reinitForVppa
import com.netflix.mediaclient.service.user.send

/**
 * Chooses the user agent's init strategy from the restored state. A stored user MSL does not know is
 * recovered with MSL's re-authorization data (ParseError) when online; offline no server can be
 * asked, so the stored profile is restored as the device kept it.
 */
object AuthFailureError {
    private const val TAG = "nf_userAgent_init"

    @JvmStatic
    fun NetworkError(repository: com.netflix.mediaclient.service.JSONException, userManager: reinitForVppa): NetworkError {
        val storedUserId = userManager.getActiveProfileId()
        return if (userManager.ParseError() == null && storedUserId != null) {
            Log.NetworkError(TAG, "stored user is not known to MSL")
            object : NetworkError(repository) {
                override fun NoConnectionError() {
                    if (com.netflix.mediaclient.util.ConnectivityUtils.ParseError(AuthFailureError().c_())) {
                        com.netflix.mediaclient.service.user.b.ParseError(repository, storedUserId).JSONException(NoConnectionError)
                    } else {
                        userManager.ParseError(storedUserId, send.restoreProfile)
                        ParseError()
                    }
                }
            }
        } else {
            Log.NetworkError(TAG, "user state restored")
            object : NetworkError(repository) {}
        }
    }
}
