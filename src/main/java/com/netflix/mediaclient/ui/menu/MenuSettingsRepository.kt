/*
 * Implements MenuRepository by waiting for a platform agent through registerAgentReadyListener and
 * then handing each request to that agent. createAutoLoginToken suspends its caller until a
 * coroutine on Dispatchers.IO or the failure path resumes it. The other methods report back
 * through callbacks. Profile, logout, refresh and selection requests go to GameUserManager, the
 * ESN request goes to DeviceAuthAgent, and token creation goes to UserAgent. When registration
 * fails, each method logs the failure and answers with a fixed fallback value. The only shared
 * state is userProfile, which getProfilesList writes and clear() resets.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.NoConnectionError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.AuthFailureError
import com.netflix.nfgsdk.internal.graphql.data.d.ReverseDelta
import com.netflix.nfgsdk.internal.i.JSONException
import com.netflix.nfgsdk.internal.i.a.AutoLoginTokenRequest
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MenuSettingsRepository : MenuRepository {
    /**
     * Holds the profile from agent.ServerError() as last read by getProfilesList, and keeps it
     * until clear() sets it back to null.
     */
    private var userProfile: UserProfile? = null

    override suspend fun createAutoLoginToken(): AutoLoginTokenRequest.JSONException {
        // suspendCoroutine turns the listener API into a suspend call: the caller stays suspended
        // until onReady's IO coroutine or onFailed resumes the continuation, and a second resume
        // on the same continuation would throw.
        return suspendCoroutine { continuation ->
            NetflixPlatformProvider.registerAgentReadyListener(
                agentClass = UserAgent::class.java,
                listener = object : AgentReadyListener<UserAgent> {
                    override fun onReady(agent: UserAgent) {
                        // The request is built for the ready UserAgent with
                        // ReverseDelta.ACCOUNT_LITE_SESSION_TRANSFER, and its NetworkError() call
                        // runs in the coroutine below rather than on the listener's thread.
                        val result =
                            AutoLoginTokenRequest(agent, ReverseDelta.ACCOUNT_LITE_SESSION_TRANSFER)
                        // This handler receives exceptions thrown inside the launched coroutine
                        // and only logs them.
                        val context = CoroutineExceptionHandler { _, throwable ->
                            Log.JSONException(TAG, "WebViewRepositoryImpl Failed", throwable)
                        }
                        // A new scope is created on every call, so this work does not follow the
                        // caller's scope or its cancellation.
                        CoroutineScope(Dispatchers.IO).launch(context) {
                            val response = result.NetworkError()
                            Log.NetworkError(TAG, "createAutoLoginToken  Response $response")
                            // Resumes the suspended caller with whatever NetworkError() returned.
                            continuation.resume(response)
                        }
                    }

                    // When registration fails, the caller is resumed right away with a
                    // JSONException result built from JSONException.Unknown and null, instead of a
                    // request response.
                    override fun onFailed() {
                        Log.NoConnectionError(
                            logTag,
                            "createAutoLoginToken registerAgentReadyListener failed"
                        )
                        continuation.resume(
                            AutoLoginTokenRequest.JSONException(JSONException.Unknown, null)
                        )
                    }
                }
            )
        }
    }

    /**
     * Once DeviceAuthAgent is ready, this passes the ESN from its ESN provider to onResponse; when
     * registration fails, an empty string is passed instead.
     */
    override fun getEsn(onResponse: (esn: String) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            agentClass = DeviceAuthAgent::class.java,
            listener = object : AgentReadyListener<DeviceAuthAgent> {
                override fun onReady(agent: DeviceAuthAgent) {
                    onResponse(agent.getEsnProvider().esn)
                }

                override fun onFailed() {
                    Log.NoConnectionError(
                        TAG,
                        "getEsn NetflixPlatformProvider registerAgentReadyListener failed"
                    )
                    onResponse("")
                }
            }
        )
    }

    /**
     * Examples: if the agent returns three profiles, the reply is (ParseError, those three,
     * current profile); if it returns a null list, the reply is (ParseError, empty list, the
     * cached profile); if registration fails, the reply is (resetState, empty list, null).
     */
    override fun getProfilesList(onResponse: (Status, List<UserProfile>, UserProfile?) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            agentClass = GameUserManager::class.java,
            listener = object : AgentReadyListener<GameUserManager> {
                override fun onReady(agent: GameUserManager) {
                    // toList() builds a List from what the agent returns, and the null case falls
                    // through to the elvis branch below.
                    val profiles = agent.`Request$ResourceLocationType`()?.toList()
                    // The profile is cached before replying, so userProfile is already set when
                    // onResponse runs.
                    userProfile = agent.ServerError()
                    // With a non-null list, the reply uses a fresh ServerError() read; with a null
                    // list, it uses the value just cached in userProfile.
                    profiles?.also {
                        onResponse(NoConnectionError.ParseError, it, agent.ServerError())
                    } ?: onResponse(NoConnectionError.ParseError, emptyList(), userProfile)
                }

                override fun onFailed() {
                    Log.NoConnectionError(
                        TAG,
                        "getProfilesList NetflixPlatformProvider registerAgentReadyListener failed"
                    )
                    onResponse(NoConnectionError.resetState, emptyList(), null)
                }
            }
        )
    }

    /**
     * Starts a logout through agent.NoConnectionError and passes the status and message from
     * onLogoutComplete on to onResponse.
     */
    override fun logout(onResponse: (Status, String?) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            agentClass = GameUserManager::class.java,
            listener = object : AgentReadyListener<GameUserManager> {
                override fun onReady(agent: GameUserManager) {
                    agent.NoConnectionError(object : GameUserManager.AuthFailureError() {
                        override fun onLogoutComplete(status: Status, msg: String?) {
                            // Calling super first keeps the base AuthFailureError behaviour
                            // running before the caller is notified.
                            super.onLogoutComplete(status, msg)
                            onResponse(status, msg)
                        }
                    })
                }

                override fun onFailed() {
                    Log.NoConnectionError(
                        TAG,
                        "logout NetflixPlatformProvider registerAgentReadyListener failed"
                    )
                    onResponse(NoConnectionError.resetState, null)
                }
            }
        )
    }

    /**
     * Follows the same pattern as logout, but relays onRefreshProfilesComplete and returns only
     * the status.
     */
    override fun refreshProfiles(onResponse: (Status) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            agentClass = GameUserManager::class.java,
            listener = object : AgentReadyListener<GameUserManager> {
                override fun onReady(agent: GameUserManager) {
                    agent.AuthFailureError(object : GameUserManager.AuthFailureError() {
                        override fun onRefreshProfilesComplete(status: Status) {
                            super.onRefreshProfilesComplete(status)
                            onResponse(status)
                        }
                    })
                }

                override fun onFailed() {
                    Log.NoConnectionError(
                        TAG,
                        "refreshProfiles NetflixPlatformProvider registerAgentReadyListener failed"
                    )
                    onResponse(NoConnectionError.resetState)
                }
            }
        )
    }

    /**
     * Passes profileId (which may be null) and pin to agent.NetworkError. The three transition
     * strings from onProfileChangeComplete go only to super, and the caller receives the status
     * plus a profile.
     */
    override fun selectProfile(
        profileId: String?, pin: String, onResponse: (Status, UserProfile?) -> Unit
    ) {
        NetflixPlatformProvider.registerAgentReadyListener(
            agentClass = GameUserManager::class.java,
            listener = object : AgentReadyListener<GameUserManager> {
                override fun onReady(agent: GameUserManager) {
                    agent.NetworkError(
                        profileId,
                        pin,
                        object : GameUserManager.AuthFailureError() {
                            override fun onProfileChangeComplete(
                                status: Status,
                                transitionStart: String?,
                                transitionHalf: String?,
                                transitionEnd: String?
                            ) {
                                super.onProfileChangeComplete(
                                    status,
                                    transitionStart,
                                    transitionHalf,
                                    transitionEnd
                                )
                                // The profile is read from ServerError() when the change
                                // completes, not before the request is sent.
                                onResponse(status, agent.ServerError())
                            }
                        }
                    )
                }

                override fun onFailed() {
                    Log.NoConnectionError(
                        TAG,
                        "selectProfile NetflixPlatformProvider registerAgentReadyListener failed"
                    )
                    onResponse(NoConnectionError.resetState, null)
                }
            }
        )
    }

    /**
     * Forgets the cached profile; within this class, only getProfilesList sets it again.
     */
    override fun clear() {
        userProfile = null
    }

    override fun getGameAppVersion(context: Context): String = AuthFailureError.ParseError(context)

    /**
     * Returns a constant string fixed in this class rather than a value read at run time.
     */
    override fun getNgpUserVersion() = "0.13.0+461.32688418"

    /**
     * The companion passes the same string as TAG to its NoConnectionError base.
     */
    companion object : com.netflix.mediaclient.NoConnectionError("MenuSettingsRepository") {
        const val TAG = "MenuSettingsRepository"
    }
}
