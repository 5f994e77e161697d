/*
 * Wraps the handle screen's server calls. Profiles come from a MenuSettingsRepository callback.
 * The two handle calls suspend until the platform supplies a UserAgent, then run the request's
 * AuthFailureError method; if no agent is obtained, they return null.
 */
package com.netflix.mediaclient.ui.identity

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.menu.MenuSettingsRepository
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** The handle screen's calls: the profiles (as the settings menu gets them), handle availability and set handle. */
internal class IdentityRepository(private val profiles: MenuSettingsRepository = MenuSettingsRepository()) {

    fun getProfilesList(onResponse: (Status, List<UserProfile>, UserProfile?) -> Unit) = profiles.getProfilesList(onResponse)

    suspend fun checkHandleAvailability(handle: String): CheckHandleAvailabilityRequest.Result? =
        userAgent()?.let { CheckHandleAvailabilityRequest(it, handle).AuthFailureError() }

    suspend fun setHandle(handle: String): SetHandleRequest.Result? =
        userAgent()?.let { SetHandleRequest(it, handle).AuthFailureError() }

    /**
     * Turns the listener callbacks into a suspend call. A continuation can be resumed only once,
     * so a second callback from the same listener would throw IllegalStateException.
     */
    private suspend fun userAgent(): UserAgent? = suspendCoroutine { continuation ->
        NetflixPlatformProvider.registerAgentReadyListener(UserAgent::class.java, object : AgentReadyListener<UserAgent> {
            override fun onReady(agent: UserAgent) = continuation.resume(agent)
            override fun onFailed() = continuation.resume(null)
        })
    }
}
