/*
 * Tracks the signed-in user and routes login, SSO sign-in, profile selection and several logout
 * paths through helper objects built from the agent repository. AuthFailureError(repository)
 * creates userManager and ngpLoginConfig, and TimeoutError then creates the SSO token manager and
 * finishes setup, so most other methods depend on both having run. Query methods read user and
 * profile state from userManager. Logouts go through logout or requestMslLogout, which gate on
 * shouldSkipLogout, send a logout request and call doLogout to clear local state before notifying
 * the shared listeners set.
 */
package com.netflix.mediaclient.service.user

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.SignedOut
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.game.GamesMenuPopupWindow
import com.netflix.mediaclient.util.StringUtils
import com.netflix.mediaclient.util.MainThreadUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Passing a null context throws at construction because of the non-null assertion on the
 * super-constructor argument.
 */
class UserAgentImpl(context: PlatformClientContext?, dependencies: List<String>) :
    com.netflix.mediaclient.service.ParseError(context!!, dependencies), UserAgent,
    com.netflix.mediaclient.service.user.b.JSONException {
    /**
     * Assigned in AuthFailureError(repository); every query and logout dereferences it unchecked,
     * so any use before that call throws UninitializedPropertyAccessException.
     */
    private lateinit var userManager: reinitForVppa
    /**
     * Also assigned in AuthFailureError(repository); getNgpLoginConfiguration and
     * ParseError(status) use it with !!, so they throw a NullPointerException if called earlier.
     */
    private var ngpLoginConfig: com.netflix.mediaclient.service.user.values? = null
    /**
     * Created in TimeoutError; logout and requestMslLogout check isInitialized before using it,
     * but send() does not.
     */
    private lateinit var sSOTokenManager: EventSender
    /**
     * One-shot flag: written by ParseError(Boolean) and read and reset by oneTimeDeleteUserData.
     */
    private var shouldDeleteUserData: Boolean = false


    /**
     * Backed by ConcurrentHashMap, so listeners can be added or removed from any thread without
     * locking; VolleyError returns this live set itself.
     */
    private val listeners: MutableSet<UserStatusListener> = ConcurrentHashMap.newKeySet()

    /**
     * Claimed by getAndSet in shouldSkipLogout and cleared when the logout request completes,
     * after doLogout in requestMslLogout, and at the start of loginUser.
     */
    private val logoutInProgress: AtomicBoolean = AtomicBoolean(false)
    /**
     * Resolved from the repository on first access; the !! makes a missing agent fail at that
     * first use rather than at construction.
     */
    private val loggingAgent: com.netflix.mediaclient.service.logging.NoConnectionError by lazy {
        val value: com.netflix.mediaclient.service.logging.NoConnectionError =
            a_().NoConnectionError(com.netflix.mediaclient.service.logging.NoConnectionError::class.java)!!
        value
    }
    private val mslAgent: com.netflix.mediaclient.service.msl.NoConnectionError by lazy {
        val value: com.netflix.mediaclient.service.msl.NoConnectionError =
            a_().NoConnectionError(com.netflix.mediaclient.service.msl.NoConnectionError::class.java)!!
        value
    }
    private val deviceAuthAgent: DeviceAuthAgent by lazy {
        val value: DeviceAuthAgent = a_().NoConnectionError(DeviceAuthAgent::class.java)!!
        value
    }

    override fun a_(): com.netflix.mediaclient.service.JSONException {
        return super.a_()
    }

    /**
     * Calls super first, then builds userManager and ngpLoginConfig; building ngpLoginConfig also
     * triggers the lazy mslAgent lookup.
     */
    override fun AuthFailureError(agentRepository: com.netflix.mediaclient.service.JSONException) {
        super.AuthFailureError(agentRepository)
        userManager = reinitForVppa(AuthFailureError(), b_(), agentRepository)
        ngpLoginConfig = com.netflix.mediaclient.service.user.values(c_(), mslAgent)
    }

    /**
     * Check order matters: the in-progress flag is claimed only after the values() and logged-in
     * checks pass, so a skip caused by either of them leaves the flag untouched. A caller that
     * receives false owns the flag and must clear it. Every skip reports to the callback at once.
     */
    @Synchronized
    private fun shouldSkipLogout(callback: UserAgentCallback?): Boolean {
        if (!values()) {
            Log.JSONException(TAG, "Can't log user out because agent has not been initialized!")
            // The reported status's code and name fill the ErrorDetails of the identity error
            // event.
            val status = com.netflix.mediaclient.android.app.NoConnectionError.reportOnDiscreteEvent
            com.netflix.cl.Logger.INSTANCE.logEvent(
                ErrorOccurred(
                    ErrorType.identity,
                    ErrorDetails(
                        status.ParseError().AuthFailureError().toString(),
                        status.ParseError().name,
                        null,
                        null,
                        null
                    ),
                    NetflixPlatformProvider.gamePlaySessionId
                )
            )
            callback?.onLogoutComplete(status, null)
            return true
        } else if (!isUserLoggedIn()) {
            Log.JSONException(TAG, "User is already signed out")
            val status = com.netflix.mediaclient.android.app.NoConnectionError.ParseError
            callback?.onLogoutComplete(status, null)
            return true
        } else if (logoutInProgress.getAndSet(true)) {
            Log.JSONException(TAG, "Logout is in progress... No need to try new one before we complete current request")
            val status = com.netflix.mediaclient.android.app.NoConnectionError.ParseError
            callback?.onLogoutComplete(status, null)
            return true
        }
        return false
    }

    private fun notifyLogoutComplete(status: Status, str: String?, callback: UserAgentCallback?) {
        if (callback != null) {
            callback.onLogoutComplete(status, str)
        }
    }

    fun EventSender(): reinitForVppa {
        return userManager
    }

    fun VolleyError(): Set<UserStatusListener> {
        return listeners
    }

    /**
     * Throws if called before TimeoutError has created the token manager.
     */
    fun send(): EventSender {
        return sSOTokenManager
    }

    fun sendPriority() {
        userManager.Request()
    }

    /**
     * Clearing steps run in this order, and listeners are notified through canSendEvent only after
     * all of them, with the reason that triggered the logout.
     */
    private fun doLogout(logoutReason: UserAgent.LogoutReason) {
        com.netflix.cl.Logger.INSTANCE.logEvent(SignedOut())
        reinitLogging()
        com.netflix.games.ParseError.NoConnectionError(c_()).AuthFailureError()
        userManager.JSONException(logoutReason)
        mslAgent.Request()
        // The offline token agent may be absent from the repository; in that case this step is
        // skipped.
        val offlineTokenAgent = a_().NoConnectionError(com.netflix.nfgsdk.internal.g.NetworkError::class.java)
        if (offlineTokenAgent != null) {
            Log.NetworkError(TAG, "doLogout clearing offline token")
            offlineTokenAgent.sendPriority()
        }
        userManager.Request()
        GamesMenuPopupWindow.Companion.reset()
        canSendEvent.AuthFailureError(b_(), listeners, logoutReason)
    }

    @Synchronized
    private fun logout(logoutReason: UserAgent.LogoutReason, callback: UserAgentCallback?) {
        Log.NetworkError(TAG, "logoutUser: logoutReason=$logoutReason")
        // Token deletion happens before shouldSkipLogout, so it runs even when the logout itself
        // is then skipped; only a SharedLogout keeps the token.
        if (logoutReason != UserAgent.LogoutReason.SharedLogout && ::sSOTokenManager.isInitialized) {
            Log.NetworkError(TAG, d_().toString() + " performClientLogout: deleteSsoToken")
            sSOTokenManager.NetworkError("performClientLogout")
        }
        if (shouldSkipLogout(callback)) {
            return
        }
        com.netflix.mediaclient.service.ServerError.NoConnectionError(logoutReason.NoConnectionError())
        // The user id and registry are read before the request is sent and before doLogout runs.
        val userId = getMSLUserCredentialRegistry().AuthFailureError()
        `JSONException$5`(userId, null, userManager.NoConnectionError())

        // The request is sent by AuthFailureError(); local data is cleared in the completion
        // callback whatever the backend answered.
        com.netflix.mediaclient.service.user.a.LogoutRequest(
            JSONException(),
            object : com.netflix.mediaclient.service.user.a.LogoutRequest.LogoutCallback {
                override fun onLogoutRequestDone(msg: String?, res: Status) {
                    // The flag is cleared before doLogout, so a new logout could be admitted while
                    // local data is still being cleared.
                    logoutInProgress.set(false)
                    if (res.NoConnectionError()) {
                        Log.NetworkError(TAG, "Logout was user initiated and it was successfully registered with backend, clear user data...")
                    } else {
                        Log.JSONException(TAG, "Logout was user initiated and it was NOT successfully registered with backend, clear user data...")
                    }
                    doLogout(logoutReason)
                    // The backend result only changes the log line; the caller always receives the
                    // ParseError status.
                    notifyLogoutComplete(com.netflix.mediaclient.android.app.NoConnectionError.ParseError, null, callback)
                }
            }).AuthFailureError()
    }

    /**
     * Forwards the result, the current profile and the callback through Logger.JSONException.
     * Listeners are notified only when status.NoConnectionError() is true and userManager then
     * holds a profile.
     */
    private fun onPasswordLoginComplete(callback: UserAgentCallback, status: Status) {
        Log.NetworkError(TAG, "onPasswordLoginComplete status=$status")
        val handler = b_()
        Logger.JSONException(handler, status, userManager.AuthFailureError(), callback)
        if (status.NoConnectionError()) {
            val profile = userManager.AuthFailureError()
            if (profile != null) {
                canSendEvent.JSONException(b_(), listeners)
            }
        }
    }

    /**
     * On the main thread the logging agent is reinitialized inline, and exceptions propagate into
     * doLogout. Otherwise the work is posted to the b_() handler, where any Throwable is caught
     * and only logged.
     */
    private fun reinitLogging() {
        if (MainThreadUtils.AuthFailureError()) {
            loggingAgent.Request()
        } else {
            b_().post {
                try {
                    loggingAgent.Request()
                } catch (e: Throwable) {
                    Log.NetworkError(TAG, e, "Failed log re-init!")
                }
            }
        }
    }

    /**
     * After ParseError(true), the first call returns true and resets the flag, and a second call
     * returns false.
     */
    override fun oneTimeDeleteUserData(): Boolean {
        val z = this.shouldDeleteUserData
        if (z) {
            this.shouldDeleteUserData = false
        }
        return z
    }

    override fun addListener(listener: UserStatusListener) {
        listeners.add(listener)
    }

    /**
     * Uses the current profile's primaryLanguage when StringUtils.NoConnectionError accepts it.
     * With no profile, or when that check fails, the value comes from the games ParseError helper
     * instead.
     */
    override fun getCurrentAppLanguage(): String {
        val profile = userManager.ParseError()
        return if (profile != null && StringUtils.NoConnectionError(profile.primaryLanguage)) profile.primaryLanguage!! else com.netflix.games.ParseError.NoConnectionError(c_())
            .NetworkError().AuthFailureError()
    }

    /**
     * Returns null when userManager has no profile collection; otherwise returns a new array built
     * from it.
     */
    override fun getAllProfiles(): Array<UserProfile>? {
        return if (userManager.ServerError() != null) userManager.ServerError()!!.toTypedArray() else null
    }

    override fun getCurrentPlayerId(): String? {
        return userManager.ParseError()?.ucid
    }

    override fun getCurrentProfile(): UserProfile? {
        return userManager.ParseError()
    }

    override fun getCurrentProfileGuid(): String? {
        return userManager.ParseError()?.profileGuid
    }

    override fun getMSLUserCredentialRegistry(): MSLUserCredentialRegistry {
        return userManager.NoConnectionError()
    }

    /**
     * Returns null for a GUID rejected by StringUtils.AuthFailureError or one the MSL store does
     * not know; only a known GUID reaches JSONException$4.
     */
    override fun getMSLUserCredentialRegistry(profileGuid: String?): MSLUserCredentialRegistry? {
        val mslCredentialsStoreAgent = this.mslAgent
        if (StringUtils.AuthFailureError(profileGuid)) {
            return null
        }
        return if (!mslCredentialsStoreAgent.NetworkError(profileGuid)) {
            Log.ParseError("CredentialsHelper", "MSL store does not know for profile %s", profileGuid)
            null
        } else {
            Log.AuthFailureError("CredentialsHelper", "MSL store know for profile %s", profileGuid)
            `JSONException$4`(profileGuid)
        }
    }

    override fun getNgpLoginConfiguration(callback: UserAgent.NgpLoginConfigCallback) {
        ngpLoginConfig!!.ParseError(callback)
    }

    override fun getUserState(): UserAgent.UserState {
        return userManager.values()
    }

    override fun isCurrentProfileActivated(): Boolean {
        return userManager.send()
    }

    /**
     * Any state other than NotSignedIn counts as logged in.
     */
    override fun isUserLoggedIn(): Boolean {
        return userManager.values() != UserAgent.UserState.NotSignedIn
    }

    /**
     * Writes the current time under the logout-serviced preference, the same write startSsoFlow
     * makes, then resets logoutInProgress. That reset keeps a flag left set by an earlier logout
     * from making shouldSkipLogout refuse a logout after this login.
     */
    override fun loginUser(params: LoginParams, callback: UserAgentCallback) {
        Log.NetworkError(TAG, "loginUser activateAccByEmailPassword")
        val context = c_()
        com.netflix.mediaclient.util.PreferenceUtils.JSONException(context, "pref_ngp_logout_serviced_time", System.currentTimeMillis())
        com.netflix.mediaclient.util.PreferenceUtils.AuthFailureError(context)
        logoutInProgress.set(false)
        // Wraps the caller's callback so onPasswordLoginComplete runs first and decides whether
        // listeners are notified.
        val cbWrapper = ServerError.NoConnectionError {
            onPasswordLoginComplete(
                callback,
                it
            )
        }
        com.netflix.mediaclient.service.user.ServerError(b_(), this, mslAgent).NoConnectionError(params, cbWrapper)
    }

    @Synchronized
    override fun logoutUser(callback: UserAgentCallback?) {
        logout(UserAgent.LogoutReason.UserInitiated, callback)
    }

    /**
     * Updates the current profile only when the token passes StringUtils.NoConnectionError and a
     * profile exists; the updated profile is written back through userManager.ParseError.
     */
    override fun onGamerAccessTokenRenewed(gportalAccessToken: String?) {
        if (StringUtils.NoConnectionError(gportalAccessToken)) {
            val currentProfile = getCurrentProfile()
            if (currentProfile != null) {
                Log.AuthFailureError(TAG, "onGamerAccessTokenRenewed updating gamerAccessToken")
                currentProfile.setGamerAccessToken(gportalAccessToken)
                userManager.ParseError(currentProfile)
            }
        }
    }

    override fun performSharedLogoutCheck(callback: UserAgent.SharedLogoutCheckCallback) {
        // The same valueOf() flag gates requestSharedLogout; when it is set, the callback gets
        // false without any store read.
        val disableSharedLogout =
            (a_().NoConnectionError(com.netflix.mediaclient.service.c.ParseError::class.java) as com.netflix.mediaclient.service.c.ParseError).valueOf()
        if (disableSharedLogout) {
            Log.AuthFailureError(TAG, "performSharedLogoutCheck:: disabled")
            callback.onSharedLogoutCheckDone(false)
        } else {
            a_().AuthFailureError().readLogoutStore(
                object : NgpStoreApi.ParseError<NgpStoreApi.LogoutStoreBlob> {
                    // Rejects a null blob and any blob whose writer is this app's package name, so
                    // the app never acts on its own logout entry.
                    override fun isResponseValid(responseData: NgpStoreApi.LogoutStoreBlob?): Boolean {
                        return responseData != null && c_().packageName != responseData.writer
                    }

                    // findLogoutToken becomes true only when Logger.AuthFailureError accepts the
                    // blob; the result is delivered through the handler overload of the same
                    // helper.
                    override fun onNgpStoreReadDone(responseData: NgpStoreApi.LogoutStoreBlob?) {
                        var findLogoutToken = false
                        if (Logger.AuthFailureError(c_(), responseData)) {
                            findLogoutToken = true
                        } else {
                            Log.AuthFailureError(TAG, c_().packageName + " onNgpStoreReadDone logoutStore is null")
                        }
                        Logger.AuthFailureError(b_(), findLogoutToken, callback)
                    }
                })
        }
    }

    override fun refreshProfiles(cb: RefreshAccountWorkflow.RefreshAccountCallback?) {
        Log.NetworkError(TAG, "refreshProfiles")
        RefreshAccountWorkflow(this).NetworkError(cb, false)
    }

    override fun removeListener(listener: UserStatusListener) {
        listeners.remove(listener)
    }

    /**
     * Unlike logout, this path takes no callback and does not wait for the backend. The request is
     * sent with a null callback, doLogout runs immediately, and the in-progress flag is cleared
     * afterwards.
     */
    override fun requestMslLogout() {
        if (::sSOTokenManager.isInitialized) sSOTokenManager.NetworkError("requestMslLogout")
        Log.NetworkError(TAG, "performMslLogout")
        if (shouldSkipLogout(null)) {
            return
        }
        val reason = UserAgent.LogoutReason.MSL
        com.netflix.mediaclient.service.ServerError.NoConnectionError(reason.NoConnectionError())
        val userId = getMSLUserCredentialRegistry().AuthFailureError()
        `JSONException$5`(userId, null, userManager.NoConnectionError())
        com.netflix.mediaclient.service.user.a.LogoutRequest(JSONException(), null).AuthFailureError()
        Log.NetworkError(TAG, "Logout is required by backend, not waiting for logout response")
        doLogout(reason)
        logoutInProgress.set(false)
    }

    /**
     * Any reason is accepted here; only SharedLogout keeps the SSO token in logout.
     */
    @Synchronized
    override fun requestNgpAccessLogout(logoutReason: UserAgent.LogoutReason, callback: UserAgentCallback?) {
        logout(logoutReason, callback)
    }

    @Synchronized
    override fun requestSharedLogout() {
        val disableSharedLogout =
            (a_().NoConnectionError(com.netflix.mediaclient.service.c.ParseError::class.java) as com.netflix.mediaclient.service.c.ParseError).valueOf()
        if (disableSharedLogout) {
            Log.AuthFailureError(TAG, "requestSharedLogout disabled")
        } else {
            logout(UserAgent.LogoutReason.SharedLogout, null)
        }
    }

    /**
     * ConnectivityUtils.ParseError picks the online or offline flow, and both receive the same
     * handler, agent and collaborators.
     */
    override fun selectProfile(profGuid: String?, uuid: String?, callback: UserAgentCallback?) {
        Log.NetworkError(TAG, "selectProfile $profGuid")
        val handler = b_()
        (if (com.netflix.mediaclient.util.ConnectivityUtils.ParseError(
                c_()
            )
        ) FlowSwitchProfileOnline(handler, this, mslAgent, loggingAgent) else FlowSwitchProfileOffline(
            handler,
            this,
            mslAgent,
            loggingAgent
        )).AuthFailureError(profGuid, uuid, callback)
    }

    override fun startSsoFlow() {
        val context = c_()
        com.netflix.mediaclient.util.PreferenceUtils.JSONException(context, "pref_ngp_logout_serviced_time", System.currentTimeMillis())
        com.netflix.mediaclient.util.PreferenceUtils.AuthFailureError(context)
        // When this ServerError() flag is set, the password UI is shown and no SSO attempt is
        // made.
        val disableSsoLogin =
            (a_().NoConnectionError(com.netflix.mediaclient.service.c.ParseError::class.java) as com.netflix.mediaclient.service.c.ParseError).ServerError()
        if (disableSsoLogin) {
            Log.AuthFailureError(TAG, "startSsoFlow sso flow disabled.")
            AuthFailureError().valueOf().showLoginPasswordUi()
        } else {
            `Request$ResourceLocationType`(b_(), this, mslAgent, a_().AuthFailureError()).NetworkError { status: Status ->
                Log.NetworkError(TAG, "onSsoLoginComplete $status")
                // Success opens the profile gate. The three SSO-token codes (no token, consume
                // failure, consume invalid) fall back to the password UI, and any other failure
                // opens the error activity. For example, a CONSUME_SSO_TOKEN_INVALID status leads
                // to showLoginPasswordUi.
                if (status.NoConnectionError()) {
                    AuthFailureError().valueOf().showProfileGate(ProfileGateReason.ssoTokenSignIn)
                } else if (status.ParseError() != StatusCode.SIGNIN_NO_SSO_TOKEN &&
                    status.ParseError() != StatusCode.CONSUME_SSO_TOKEN_FAILURE &&
                    status.ParseError() != StatusCode.CONSUME_SSO_TOKEN_INVALID
                ) {
                    AuthFailureError().valueOf().launchErrorActivityForStatus(status)
                } else {
                    AuthFailureError().valueOf().showLoginPasswordUi()
                }
            }
        }
    }

    override fun NoConnectionError(): String {
        return "user"
    }

    /**
     * Passes the status on to NoConnectionError(status), then asks ngpLoginConfig to run
     * ParseError() only when the MSL store does not know the current profile GUID.
     */
    override fun ParseError(status: Status) {
        Log.NetworkError(TAG, "Initialization was success: " + status.NoConnectionError())
        NoConnectionError(status)
        if (!mslAgent.NetworkError(getCurrentProfileGuid())) {
            ngpLoginConfig!!.ParseError()
        }
    }

    fun ParseError(deleteUserData: Boolean) {
        this.shouldDeleteUserData = deleteUserData
    }

    /**
     * Requires userManager from AuthFailureError(repository). The SSO token manager is created
     * first, the deviceAuthAgent value is passed to the Request helper, and
     * userManager.NetworkError() runs before the optional receiver and the final handoff.
     */
    @Throws(org.json.JSONException::class)
    override fun TimeoutError() {
        sSOTokenManager = com.netflix.mediaclient.service.user.EventSender(c_(), a_())
        com.netflix.mediaclient.e.Request.INSTANCE.JSONException(c_(), deviceAuthAgent.`Request$ResourceLocationType`())
        userManager.NetworkError()
        if (com.netflix.mediaclient.util.ParseError.NetworkError) {
            // Debug receiver that lets login and logout be driven by broadcasts
            Log.JSONException(TAG, "Registering headless auth receiver")
            // A single receiver handles both actions; each filter is registered separately.
            val onInd = IntentFilter("com.netflixgames.HEADLESS_LOGIN")
            val offInd = IntentFilter("com.netflixgames.HEADLESS_LOGOUT")
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // On login completion it selects the first profile that is not a kids profile.
                    // With no profiles, or only kids profiles, selectProfile receives a null GUID.
                    val dummyCallback = object : UserAgentCallback {
                        override fun onLoginComplete(
                            status: Status,
                            email: String?,
                            userGuid: String?
                        ) {
                            Log.NetworkError(TAG, "Headless login complete")
                            selectProfile(getAllProfiles()?.firstOrNull { !it.isKidsProfile }?.profileGuid, null, null)
                        }

                        override fun onLogoutComplete(status: Status, userGuid: String?) {
                            Log.NetworkError(TAG, "Headless logout complete")
                        }

                        override fun onProfileChangeComplete(
                            status: Status,
                            profileGuid: String?,
                            userGuid: String?,
                            appState: String?
                        ) {
                            Log.NetworkError(TAG, "Headless profile change complete")
                        }

                        fun onRefreshProfilesComplete(status: Status) {
                            Log.NetworkError(TAG, "Headless profile refresh complete")
                        }
                    }
                    // Actions other than the two filtered ones are ignored. A missing email or
                    // password extra throws through the !! assertions.
                    when (intent.action) {
                        "com.netflixgames.HEADLESS_LOGIN" -> {
                            loginUser(
                                LoginParams(
                                    intent.getStringExtra("email")!!,
                                    intent.getStringExtra("password")!!,
                                    null,
                                    null,
                                    false,
                                    0,
                                    null,
                                    null,
                                    com.netflix.mediaclient.service.user.AuthFailureError.SIZE_64
                                ), dummyCallback
                            )
                        }
                        "com.netflixgames.HEADLESS_LOGOUT" -> {
                            logoutUser(dummyCallback)
                        }
                    }
                }
            }
            // Context.RECEIVER_EXPORTED exists from API 33. Older releases use the overload with a
            // null permission and a null handler, which delivers broadcasts on the main thread.
            if (Build.VERSION.SDK_INT >= 33) {
                c_().registerReceiver(receiver, onInd, Context.RECEIVER_EXPORTED)
                c_().registerReceiver(receiver, offInd, Context.RECEIVER_EXPORTED)
            } else {
                c_().registerReceiver(receiver, onInd, null, null)
                c_().registerReceiver(receiver, offInd, null, null)
            }
        }
        // Runs last, handing the repository and the now-initialized userManager to the b package
        // helper with this agent.
        com.netflix.mediaclient.service.user.b.AuthFailureError.NetworkError(a_(), userManager).JSONException(this)
    }

    companion object {
        private const val TAG = "nf_userAgent"
    }
}
