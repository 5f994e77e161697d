/*
 * Wires the achievement database, a stats store built on the shared client, and the user agent
 * into one data source. The init method opens the database, hands the store a value from the user
 * agent, registers a single user-state listener and, with a logged-in profile, runs a refresh that
 * may enable notifications. A refresh can start from init, login, profile change or network
 * return. Enablement happens once, guarded by a synchronized flag, and then starts notifications,
 * the network listener and stats cleanup. The flow and query methods build a fresh coordinator on
 * each call from the shared fields.
 */
package com.netflix.games.achievements

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.SystemClock
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.uiInfra.api.models.AchievementCount
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.ParseError.ParseError_2
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

// Achievement UI agent: sets up the achievement store, follows user state and network changes
// to refresh the achievement state, and enables achievement notifications.
class AchievementUiAgent
private constructor(
        private val context: Context,
        private val achievementClient: com.netflix.games.achievements.c.JSONException
) : com.netflix.games.achievements.uiInfra.api.AchievementsDataSource {

    // Public entry point; builds a new client that this instance then shares with the stats store
    // and every coordinator it creates.
    constructor(context: Context) : this(context, com.netflix.games.achievements.c.JSONException())

    private val achievementDb = com.netflix.games.achievements.db.AuthFailureError(context)
    private val statsStore: com.netflix.games.achievements.a.JSONException = com.netflix.games.achievements.a.GraphQLAchievementNetwork(achievementClient)

    private var userAgent: UserAgent? = null
    // Set at construction and reset when the network listener is installed; after that it moves
    // forward only when a network-triggered refresh is launched.
    private var lastNetworkCheckTime = SystemClock.elapsedRealtime()
    private var userStatusListener: UserStatusListener? = null
    private var networkCallback: ConnectivityManager.NetworkCallback? = null
    // Shared flags read by the user-state and network callbacks to decide whether a refresh is
    // worth running.
    private val notificationState = com.netflix.games.achievements.uiInfra.api.models.NoConnectionError()

    // Kept in a field so the listener can pass itself back to the platform once notifications have
    // started.
    private var activityListener: ParseError_2? = null
    // Changed only under the lock in claimEnable (and set again in toEnable), so enablement runs
    // at most once per instance.
    private var isEnabled = false

    private fun setupUiNotificationService() {
        // With no activity available, nothing starts and nothing is registered; a later call to
        // toEnable cannot occur because enablement is one-time.
        val activity = NetflixPlatformProvider.getNetflixPlatform()?.NetworkError()?.NoConnectionError()
        if (activity != null) {
            Log.NetworkError(TAG, "setupUiNotificationService: activity: ${activity.ParseError()}")
            // If the user agent can already supply the notification API, notifications start at
            // once; otherwise a listener on the activity waits until it can.
            if (userAgent?.AuthFailureError()?.valueOf() != null) {
                userAgent?.AuthFailureError()?.valueOf()?.let { it.startAchievementNotifications() }
            } else {
                Log.NetworkError(TAG, "setupNotificationWithActivityListener")
                // Each time the listener fires it rechecks the API; while it is still null the
                // listener stays registered and does nothing.
                activityListener = ParseError_2 { activity: Activity ->
                    val uiConfigApi = userAgent?.AuthFailureError()?.valueOf()
                    if (uiConfigApi != null) {
                        Log.NetworkError(TAG, "setupNotificationByActivityListener: startAchievementNotifications")
                        uiConfigApi.startAchievementNotifications()
                        // Removal is launched on a separate IO coroutine rather than done inside
                        // the callback itself.
                        CoroutineScope(Dispatchers.IO).launch {
                            Log.NetworkError(TAG, "removing activity listener")
                            NetflixPlatformProvider.getNetflixPlatform()?.NetworkError()?.NoConnectionError()
                                ?.NoConnectionError(activityListener)
                        }
                    }
                }.also { listener -> activity.JSONException(listener) }
            }
        }
    }

    fun JSONException(): com.netflix.games.achievements.a.JSONException {
        return statsStore
    }

    // userAgent is stored first because the flow methods and listeners read this field; calling
    // them before this runs gives the coordinators a null user agent.
    suspend fun NetworkError(userAgent: UserAgent) {
        this.userAgent = userAgent

        // Open database
        achievementDb.initDatabase()
        statsStore.NetworkError(userAgent.JSONException())

         // Both branches register the user-state listener, so a later login can still trigger a
         // refresh; the refresh runs now only when a profile is already selected.
         if (userAgent.isUserLoggedIn() && userAgent.getCurrentProfileGuid() != null) {
             registerForUserStateChanges(userAgent)
             refreshAndCheckToEnable(userAgent)
         } else {
             registerForUserStateChanges(userAgent)
         }

        Log.NetworkError(TAG, "doInit done, areAchievementsPresent: ${notificationState.NetworkError()}")
    }

    fun NoConnectionError(): com.netflix.games.achievements.db.AuthFailureError {
        return achievementDb
    }

    fun ParseError(): Boolean {
        return notificationState.NetworkError()
    }

    // Each call creates a new coordinator from the current fields, so no state is kept between
    // calls here.
    override fun JSONException(filter: com.netflix.games.achievements.uiInfra.api.AuthFailureError): Flow<List<AchievementEntry>> {
        return com.netflix.games.achievements.e.NoConnectionError(context, userAgent, achievementDb, statsStore).JSONException(filter)
    }

    override fun achievementsFlow(): Flow<List<AchievementEntry>> {
        return com.netflix.games.achievements.e.AchievementSyncCoordinator(context, userAgent, achievementDb, statsStore, achievementClient).AuthFailureError()
    }

    override suspend fun AuthFailureError(): List<AchievementEntry> {
        return com.netflix.games.achievements.e.AchievementSyncCoordinator(context, userAgent, achievementDb, statsStore, achievementClient).NoConnectionError()
    }

    override fun NetworkError(): Flow<AchievementCount> {
        return com.netflix.games.achievements.e.NoConnectionError(context, userAgent, achievementDb, statsStore).NoConnectionError()
    }

    // Delegates through the coordinator's static helper, passing a freshly built coordinator along
    // with the keys.
    override suspend fun NoConnectionError(achievementKeys: List<String>) {
        com.netflix.games.achievements.e.AchievementSyncCoordinator.ParseError(com.netflix.games.achievements.e.AchievementSyncCoordinator(context, userAgent, achievementDb, statsStore, achievementClient), achievementKeys)
    }

    /**
     * Refreshes the achievement state and enables notifications if needed.
     */
    private suspend fun refreshAndCheckToEnable(userAgent: UserAgent) {
        // Checked before the background send so the state is updated even if the send step takes
        // long or throws.
        if (achievementDb.NoConnectionError()) {
            notificationState.ParseError()
        }

        Log.NetworkError(TAG, "refreshAndCheckToEnable: trySendEventsInBackground  profile: ${userAgent.getCurrentProfileGuid()} ")
        // Runs for the current profile guid, which may be null if no profile is selected.
        com.netflix.games.achievements.e.ParseError.NoConnectionError_3.NoConnectionError(userAgent.getCurrentProfileGuid(), context, achievementDb, statsStore, achievementClient)
        // Read again after the send so the stored flag reflects whatever the send changed.
        val needToEnable = achievementDb.NoConnectionError()
        notificationState.NoConnectionError(needToEnable)
        // claimEnable comes second, so the flag is claimed only when enablement is actually
        // needed.
        if (needToEnable && claimEnable()) {
            toEnable(userAgent)
        }
    }

    @Synchronized
    private fun claimEnable(): Boolean {
        if (isEnabled) return false
        isEnabled = true
        return true
    }

    /**
     * One-time enablement of the achievement notification services.
     */
    private suspend fun toEnable(userAgent: UserAgent) {
        isEnabled = true
        // Order matters: notifications start first, then the user-state and network listeners,
        // which both guard against double registration, and finally the current profile's stats
        // are handed off.
        setupUiNotificationService()
        registerForUserStateChanges(userAgent)
        com.netflix.games.NoConnectionError.JSONException.NetworkError(context).NetworkError()
        setupNetworkListener(context, userAgent)

        deleteProfileStats(userAgent.getCurrentProfileGuid(), achievementClient, achievementDb)
        Log.NetworkError(TAG,"toEnable done, areAchievementsPresent: ${notificationState.NetworkError()}")
    }

    /**
     * Removes the stat entries of profiles that no longer belong to the current account.
     */
    private suspend fun cleanupAchievementsFromOldAccount(userAgent: UserAgent) {
        Log.NetworkError(TAG, "cleanupAchievementsFromOldAccount")
        // Get all profile
        val allProfiles = userAgent.getAllProfiles() ?: return

        // Construct a set of all profileGuid under this account for faster lookup
        val allProfileGuids = mutableSetOf<String>()
        allProfiles.forEach { allProfileGuids.add(it.getProfileGuid()) }

        // Example: the account has profiles A and B and the database holds stats for A and C; only
        // C's entries are passed to the client and then collected for deletion.
        val profileGuids = achievementDb.JSONException()
        val statsToDelete = mutableListOf<AchievementEntry>()
        profileGuids.forEach { profileGuid ->
            if (!allProfileGuids.contains(profileGuid)) {
                // profileguid no longer exists under this account
                val stats = achievementDb.AuthFailureError(profileGuid)
                Log.NetworkError(TAG, "Deleting ${stats.size} stat entries for profile $profileGuid")
                // Delete all related stats
                achievementClient.JSONException(stats)
                statsToDelete.addAll(stats)
            }
        }

        if (statsToDelete.isEmpty()) {
            Log.NetworkError(TAG, "cleanupAchievementsFromOldAccount: nothing to delete")
            return
        }

        // Remove the collected stats from the database
        achievementDb.ParseError(statsToDelete)
        Log.NetworkError(TAG, "cleanupAchievementsFromOldAccount: deleted ${statsToDelete.size} stats")
    }

    /**
     * Registers the user state listener once.
     */
    private fun registerForUserStateChanges(userAgent: UserAgent) {
        // The field doubles as the registered-once guard; repeat calls just log.
        if (userStatusListener == null) {
            Log.NetworkError(TAG, "registerForUserStateChanges loggedIn?:${userAgent.isUserLoggedIn()}")
            val listener : UserStatusListener = object : UserStatusListener {
                // Logout only logs; stored stats are left alone until the next login runs the
                // cleanup.
                override fun onLogout(reason: UserAgent.LogoutReason?) {
                    Log.NetworkError(TAG, "onLogout userStatusListener ")
                }

                override fun onLogin() {
                    Log.NetworkError(TAG, "onLogin - initAfterProfileSelection userStatusListener")
                    // Cleanup finishes before the refresh in the same coroutine, so stale profiles
                    // are removed before the new state is computed.
                    CoroutineScope(Dispatchers.IO).launch {
                        cleanupAchievementsFromOldAccount(userAgent)
                        refreshAndCheckToEnable(userAgent)
                    }
                }

                override fun onProfileChange(refreshNeeded: Boolean) {
                    if (refreshNeeded) {
                        Log.NetworkError(TAG, "onProfileChange userStatusListener ")
                        // Profile changes trigger work only when refreshNeeded is true and this
                        // flag in the shared state is set; otherwise the current state is just
                        // logged.
                        if (notificationState.NoConnectionError()) {
                            CoroutineScope(Dispatchers.IO).launch {
                                refreshAndCheckToEnable(userAgent)
                                val guid = userAgent.getCurrentProfileGuid()
                                deleteProfileStats(guid, achievementClient, achievementDb)
                            }
                        } else {
                            Log.NetworkError(TAG, "skipping refresh onProfileChange, ${notificationState.NetworkError()}")
                        }
                    }
                }
            }

            userAgent.addListener(listener)
            userStatusListener = listener
        } else {
            Log.NetworkError(TAG, "userAgent state listener already registered, ignore.")
        }
    }

    private suspend fun deleteProfileStats(guid: String?, achievementClient: com.netflix.games.achievements.c.ParseError, achievementDb: com.netflix.games.achievements.db.AuthFailureError) {
        // A null guid (no selected profile) makes this a no-op.
        guid?.let {
            val stats = achievementDb.AuthFailureError(it)
            achievementClient.JSONException(stats)
        }
    }


    private fun setupNetworkListener(context: Context, userAgent: UserAgent) {
        // Installed at most once; later enable paths return here immediately.
        if (networkCallback != null) return

        Log.NetworkError(TAG, "setupNetworkListener loggedIn: ${userAgent.isUserLoggedIn()}, areAchievementsPresent: ${notificationState.NetworkError()}")
        lastNetworkCheckTime = SystemClock.elapsedRealtime();

        val callback: ConnectivityManager.NetworkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                Log.NetworkError(TAG, "network onAvailable")
                val currentTime = SystemClock.elapsedRealtime()
                val timePassed = currentTime - lastNetworkCheckTime
                // only with a selected profile, and either when flagged or after the check interval
                if (userAgent.getCurrentProfileGuid() != null && ( notificationState.JSONException() || timePassed > NETWORK_CHECK_INTERVAL_MS)) {
                    CoroutineScope(Dispatchers.IO).launch {
                        Log.NetworkError(TAG, "onAvailable: $timePassed, sendEventsInBackground")
                        refreshAndCheckToEnable(userAgent)
                    }
                    // Updated when the refresh is launched rather than when it finishes, so
                    // network events within the interval that follow are skipped unless the flag
                    // is set.
                    lastNetworkCheckTime = currentTime
                }
            }
        }
        networkCallback = callback

        // TODO: do we really need wifi or cellular? Might only need one.
        val networkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build()

        // Register network status listener
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        // Throws if the system returns no ConnectivityManager; the callback field is already set
        // by then, so a retry would return early.
        connectivityManager!!.registerNetworkCallback(networkRequest, callback)
    }

    companion object {
        private const val TAG = "nf_achievementUiAgent"
        /**
         * Minimum gap in milliseconds between network-triggered refreshes when the state flag is
         * not set.
         */
        private const val NETWORK_CHECK_INTERVAL_MS = 20000
    }
}
