/*
 * Connects the wait for GameUserManager to the PIN check. When the service is ready, it sends
 * profileId and pin along with a ProfilePinProfileChangeListener that carries the callback. If the
 * service cannot be reached, it reports an error status straight to the callback. On either path
 * the callback receives a Status and a UserProfile that may be null.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.NoConnectionError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/**
 * Implementation of AgentReadyListener listener for the profile change operation
 */
internal class ProfilePinSelectProfileListener(
    private val profileId: String,
    private val pin: String,
    private val callback: (Status, UserProfile?) -> Unit
)  : AgentReadyListener<GameUserManager> {

    override fun onReady(service: GameUserManager) {
        val listener = ProfilePinProfileChangeListener(callback, service)
        service.NetworkError(profileId, pin, listener)
    }

    override fun onFailed() {
        Log.NoConnectionError(TAG, "selectProfile NetflixPlatformProvider registerAgentReadyListener failed")
        // On the failure path the profile is always null, and the status is
        // NoConnectionError.resetState.
        val error = NoConnectionError.resetState
        callback(error, null)
    }

    companion object {
        private const val TAG = "ProfilePinRepository"
    }
}
