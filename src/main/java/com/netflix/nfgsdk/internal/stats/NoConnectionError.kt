/*
 * Queues stats per profile in a local store and sends them in batches on a dedicated handler
 * thread. submitStat, submitStatNow and getAggregatedStat start from the caller's thread. Store
 * writes and deletes run in order on a single-thread executor. A `submitStatNow` caller is parked
 * in `queuedCallbacks` until `finishSubmitStat` resolves its stat, either with the server result
 * or on timeout. Login, logout, profile switch and network-available events flush or purge that
 * shared state, and every outcome is reported to `statsCl`.
 */
package com.netflix.nfgsdk.internal.stats

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.HandlerThread
import androidx.annotation.WorkerThread
import com.netflix.android.api.stats.AggregatedStat
import com.netflix.android.api.stats.StatItem
import com.netflix.android.api.stats.Stats
import com.netflix.android.api.stats.Stats.AggregatedStatCallback
import com.netflix.android.api.stats.Stats.AggregatedStatResult
import com.netflix.android.api.stats.Stats.SubmitStatCallback
import com.netflix.android.api.stats.StatsStatus
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.service.valueOf
import com.netflix.nfgsdk.internal.NetflixSdkImpl
import com.netflix.nfgsdk.internal.stats.db.JSONException
import com.netflix.nfgsdk.internal.stats.db.Stat
import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import kotlin.jvm.JvmOverloads
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Implementation of [Stats] which provides `submitStat`, `submitStatNow` and `getAggregatedStat`.
 *
 * @property statsCl listener that is told about submitted stats and their results
 * @param netflixSdk the SDK object that supplies the app context and the user agent
 * @property timeoutMillis how long callbacks wait for a result before they time out
 * @property valueProvider creates the provider of aggregated stat values for a [UserAgent]
 */
internal class NoConnectionError @JvmOverloads constructor(
    private val statsCl: com.netflix.nfgsdk.internal.stats.a.StatsClLogger,
    netflixSdk: NetflixSdkImpl,
    private val timeoutMillis: Long = 30000,
    private val valueProvider: (UserAgent) -> com.netflix.nfgsdk.internal.stats.b.NoConnectionError = { agent ->
        com.netflix.nfgsdk.internal.stats.b.NoConnectionError(agent)
    }
) : Stats, StatsNetworkHandler.ParseError {
    // Null until the SDK's init callback delivers the agent, so every path must handle null:
    // statusForProfile maps that to ERROR_PLATFORM_NOT_INITIALIZED.
    var userAgent: UserAgent? = null
    // Assigned only once the user agent is known, so it is never read before the init callback has
    // run.
    private lateinit var userStatusListener: UserStatusListener

    /**
     * A `submitStatNow` callback that waits until its stat is processed or times out
     */
    private data class QueuedCallback(
        val callback: WeakReference<SubmitStatCallback>,
        val stat: Stat,
        val timerTask: TimerTask
    )

    // Waiting `submitStatNow` callbacks, keyed by the value `stat.AuthFailureError()` returns (the
    // log calls it the request uuid). A concurrent map is used because the caller, the handler
    // thread, timer threads and user-status callbacks all touch it.
    private val queuedCallbacks = ConcurrentHashMap<String, QueuedCallback>()

    // A single thread runs store writes and deletes in submission order, so a delete queued after
    // a write always sees that write.
    private val executor = Executors.newSingleThreadExecutor()

    // Built from the app context and `statsCl` before anything else in init, because every later
    // path reads or writes it.
    private val statsDb: JSONException

    /**
     * Android handler [Handler] instance
     */
    private val handler: Handler

    /**
     * Android network callback [ConnectivityManager.NetworkCallback] instance
     */
    private val networkCallback: ConnectivityManager.NetworkCallback

    // The order matters: the store exists before the user agent can arrive, and the handler exists
    // before the network callback that posts to it is registered.
    init {
        val context = netflixSdk.AuthFailureError().ParseError()
        statsDb = JSONException(context, statsCl)

        // Initialization may finish later, so `userAgent` stays null until `NetworkError(agent)`
        // fires; on failure it stays null for the object's lifetime.
        netflixSdk.NoConnectionError().AuthFailureError(object : valueOf {
            override fun JSONException(status: Status) {
                Log.NoConnectionError("nf_stats", "onInitializationFailed $status")
            }

            override fun NetworkError(agent: UserAgent) {
                userAgent = agent
                Log.NetworkError("nf_stats", "onInitialized")
                // Runs only after `userAgent` is set, because the registration dereferences it
                // with `!!`.
                registerUserStatusListener(this@NoConnectionError)
            }
        })
        // Runnables posted to this handler run on this dedicated thread, so `sendStats` and
        // `fetchAggregatedStat` never block the caller.
        val thread = HandlerThread("nf_StatsNetworkHandler").apply { start() }
        handler = StatsNetworkHandler(thread.looper, this)

        val appContext = netflixSdk.AuthFailureError().ParseError()
        // When a matching network comes up, the current profile's queue is flushed again, which
        // retries stats that were left queued after an ERROR_NETWORK failure.
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                Log.NetworkError("nf_stats", "NetworkCallback onAvailable")
                userAgent?.currentProfileGuid?.let { scheduleSendStats(this@NoConnectionError, it) }
            }
        }

        // Multiple transport types in a NetworkRequest are alternatives, so this matches Wi-Fi or
        // cellular networks that have internet capability.
        val req = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()
        val cm = appContext.getSystemService(ConnectivityManager::class.java)
        cm!!.registerNetworkCallback(req, networkCallback)
    }

    companion object {
        /**
         * Registers a listener for login, logout and profile changes
         */
        private fun registerUserStatusListener(e: NoConnectionError) {
            // Stored in the field so the same instance is what was handed to `addListener`.
            e.userStatusListener = object : UserStatusListener {
                override fun onLogin() {
                    Log.NetworkError("nf_stats", "onLogin")
                    cleanupStatsFromOldAccount(e)
                }

                override fun onLogout(logoutReason: UserAgent.LogoutReason?) {
                    Log.NetworkError("nf_stats", "onLogout")
                    // After logout no profile can own the waiting stats, so every waiting callback
                    // is answered at once with ERROR_USER_PROFILE_NOT_SELECTED.
                    cleanupPendingCallbacks(e, StatsStatus.ERROR_USER_PROFILE_NOT_SELECTED)
                }

                override fun onProfileChange(isConfigChange: Boolean) {
                    Log.NetworkError("nf_stats", "onProfileChange $isConfigChange")
                    // Pending callbacks are cut short only when the flag is true; otherwise they
                    // stay queued and keep their timers.
                    if (isConfigChange) {
                        cleanupPendingCallbacks(
                            e,
                            StatsStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
                        )
                    }
                }
            }
            e.userAgent!!.addListener(e.userStatusListener)
        }

        /**
         * Cleanup any pending [SubmitStatCallback] invocations
         *
         * @param status the status to return in the results
         */
        private fun cleanupPendingCallbacks(e: NoConnectionError, status: StatsStatus) {
            Log.NetworkError("nf_stats", "cleanupPendingCallbacks start")

            val statsToDelete = mutableListOf<Stat>()
            // Each waiting callback is taken out of the map before it is answered, so a
            // `finishSubmitStat` on the handler thread cannot answer it a second time, and its timer
            // is cancelled, so the timer cannot report the same stat a second time either.
            for (key in e.queuedCallbacks.keys) {
                val queuedCallback = e.queuedCallbacks.remove(key) ?: continue
                val stat = queuedCallback.stat
                Log.NetworkError("nf_stats", "Early return callback for $stat")
                queuedCallback.timerTask.cancel()
                // isLate is true here because the result comes through the cleanup path rather
                // than from the server.
                e.logAndInvokeCallbacks(status, stat, true, queuedCallback.callback.get(), null)
                statsToDelete += stat
            }
            // A callback added by `submitStatNow` while the loop ran stays queued for its own
            // result or timeout.
            // The deletes go through the executor, so they queue behind any write from
            // `submitStatNow` that is still pending for the same stat.
            e.executor.submit {
                for (stat in statsToDelete) {
                    Log.NetworkError("nf_stats", "cleanupPendingCallbacks: ${stat} deleted")
                    e.statsDb.ParseError(stat)
                }
            }
            Log.NetworkError("nf_stats", "cleanupPendingCallbacks end")
        }

        /**
         * Writes the given [Stat] to the database and schedules sending the stats of the profile.
         */
        private fun writeStatToDb(e: NoConnectionError, stat: Stat, forProfile: String) {
            e.statsDb.JSONException(stat)
            Log.NetworkError("nf_stats", "writeStatToDb $stat")

            // Pending sends for this profile are posted with the profile guid as token, so
            // removing them first coalesces bursts. For example, three quick submits for profile P
            // leave only one pending `sendStats(P)`.
            e.handler.removeCallbacksAndMessages(forProfile)

            val runnable = Runnable { sendStats(forProfile, e) }
            // An uptime of 0 is already past, so the send runs as soon as the handler thread is
            // free, ahead of messages queued for later times.
            e.handler.postAtTime(runnable, forProfile, 0L)
        }

        /**
         * Writes the given [Stat] to the database and schedules sending the stats of the profile,
         * for a stat whose callback is waiting.
         */
        private fun writeStatToDbNow(e: NoConnectionError, stat: Stat, forProfile: String) {
            e.statsDb.JSONException(stat)
            Log.NetworkError("nf_stats", "writeStatToDb $stat")

            e.handler.removeCallbacksAndMessages(forProfile)

            val runnable = Runnable { sendStats(forProfile, e) }
            e.handler.postAtTime(runnable, forProfile, 0L)
        }

        /**
         * Removes all existing [Stat] objects in the database which are not associated with the given set of profile guids.
         */
        private fun deleteStatsNotFor(e: NoConnectionError, profileGuids: Set<String>) {
            // For example, if the account's profiles are {A, B} and the store holds stats for A
            // and C, only C's stats are collected and removed.
            val profileGuidsWithStats = e.statsDb.NetworkError()
            val statsToDelete = mutableListOf<Stat>()
            for (profileGuid in profileGuidsWithStats) {
                if (!profileGuids.contains(profileGuid)) {
                    val profileStats = e.statsDb.NetworkError(profileGuid)
                    Log.NetworkError(
                        "nf_stats",
                        "Deleting ${profileStats.size} stat entries for profile $profileGuid"
                    )
                    statsToDelete += profileStats
                }
            }
            if (statsToDelete.isNotEmpty()) {
                e.statsDb.ParseError(statsToDelete)
                Log.NetworkError(
                    "nf_stats",
                    "cleanupStatsFromOldAccount: deleted ${statsToDelete.size} stats"
                )
            } else {
                Log.NetworkError("nf_stats", "cleanupStatsFromOldAccount: nothing to delete")
            }
            // Each purged stat is still reported to the listener with
            // ERROR_USER_PROFILE_NOT_SELECTED and isLate false, so none disappears silently.
            for (stat in statsToDelete) {
                e.statsCl.JSONException(
                    stat,
                    StatsStatus.ERROR_USER_PROFILE_NOT_SELECTED.name,
                    false
                )
            }
        }

        /**
         * Send enqueued stats events for the given user profile GUID
         *
         * @param callerGuid the GUID of the user profile whose stats are send
         */
        private fun sendStats(callerGuid: String, e: NoConnectionError) {
            Log.NetworkError("nf_stats", "sendStats start callerGuid=$callerGuid, currentProfileGuid=${e.userAgent?.currentProfileGuid}")

            var stats = e.statsDb.AuthFailureError(callerGuid)
            // The loop stops as soon as the current profile differs from `callerGuid` or the store
            // returns an empty batch. A profile switch therefore leaves the remaining stats in the
            // store for a later send.
            while (e.userAgent?.currentProfileGuid == callerGuid && stats.isNotEmpty()) {
                try {
                    val profileGuid = callerGuid

                    Log.NetworkError("nf_stats", "sendStats loop batch size: ${stats.size}")
                    // The results are matched to `stats` by index, so the batch call must return
                    // one result per stat in the same order.
                    val submitResults = com.netflix.nfgsdk.internal.stats.b.AuthFailureError
                        .AuthFailureError(e.userAgent!!, stats, profileGuid)
                        .ParseError()
                        .mapIndexed { index, result ->
                            // A stat whose profile is no longer the current one gets that status
                            val status = e.statusForProfile(stats[index].JSONException())
                            // Only a non-OK profile status overrides the server result. For
                            // example, if the current profile is B and the stat belongs to A, an
                            // OK result becomes ERROR_INTERRUPTED_BY_PROFILE_SWITCH.
                            if (status != StatsStatus.OK) {
                                result.copy(status = status)
                            } else result
                        }

                    // Every stat in the batch goes through `finishSubmitStat`, which removes it;
                    // this is what lets the next batch read move forward.
                    submitResults.forEachIndexed { index, submitResult ->
                        e.finishSubmitStat(
                            submitResult.status,
                            stats[index],
                            submitResult.aggregatedStat
                        )
                    }
                } catch (ex: Exception) {
                    Log.NetworkError("nf_stats", "StatsException $ex")
                    // A StatsException supplies its own status; any other exception counts as
                    // ERROR_INTERNAL.
                    val status =
                        (ex as? StatsException)?.AuthFailureError() ?: StatsStatus.ERROR_INTERNAL

                    // A stat with a waiting `submitStatNow` callback is always finished with the
                    // failure status, even on a network error, so its caller is not left waiting.
                    stats.forEach { stat ->
                        val queuedCallback = e.queuedCallbacks[stat.AuthFailureError()]
                        if (queuedCallback != null) {
                            // Inform the callback that it failed.
                            e.finishSubmitStat(status, stat, null)
                            return@forEach
                        }

                        when {
                            // Stats that may be retried stay in the database
                            status == StatsStatus.ERROR_UNAVAILABLE
                                && NetworkError.JSONException(stat) -> e.statsDb.AuthFailureError(stat)

                            // On network errors the stats stay queued for a later attempt
                            status == StatsStatus.ERROR_NETWORK -> {}

                            // Any other status is final: the stat is removed and reported
                            else -> e.finishSubmitStat(status, stat, null)
                        }
                    }

                    // Network errors are expected and retried when a network becomes available, so
                    // only other statuses go to the exception handler.
                    if (status != StatsStatus.ERROR_NETWORK) {
                        e.NetworkError(status, ex)
                    }
                    // One failed batch ends this run; queued stats wait for the next scheduled
                    // send.
                    break
                }
                // The store is read again after each batch because finished stats were removed and
                // new ones may have been written meanwhile.
                stats = e.statsDb.AuthFailureError(callerGuid)
            }
            Log.NetworkError("nf_stats", "sendStats end")
        }

        /**
         * Delete all queued stats events for profiles which are not among the account's profiles
         */
        private fun cleanupStatsFromOldAccount(e: NoConnectionError) {
            Log.NetworkError("nf_stats", "cleanupStatsFromOldAccount")
            // Without a user agent or a profile list there is no set to compare against, so
            // nothing is deleted.
            val allProfiles = e.userAgent?.allProfiles ?: return
            val profileGuids = mutableSetOf<String>()
            for (profile in allProfiles) {
                profileGuids += profile.profileGuid
            }
            // The guids are collected on the calling thread, and the store scan runs on the
            // executor in order with pending writes.
            e.executor.submit { deleteStatsNotFor(e, profileGuids) }
        }

        private fun notifyAggregatedStatCallback(
            e: NoConnectionError,
            callback: AggregatedStatCallback,
            result: AggregatedStatResult
        ) {
            // Results are delivered on the main thread through a fresh main scope.
            MainScope().launch {
                callback.onResult(result)
            }
        }

        private fun scheduleSendStats(e: NoConnectionError, currentProfileGuid: String) {
            // This mirrors `writeStatToDb` without a write: it coalesces pending sends for the
            // profile and posts one to the front of the queue.
            e.handler.removeCallbacksAndMessages(currentProfileGuid)
            val runnable = Runnable { sendStats(currentProfileGuid, e) }
            e.handler.postAtTime(runnable, currentProfileGuid, 0L)
        }

        private fun fetchAggregatedStat(
            e: NoConnectionError,
            statName: String,
            weakCallbackReference: WeakReference<AggregatedStatCallback>,
            timer: Timer
        ) {
            Log.NetworkError("nf_stats", "getAggregatedStat start")
            val result = try {
                // Any failure, including a missing user agent, becomes an ERROR_UNKNOWN result, so
                // the callback still gets an answer.
                e.valueProvider(e.userAgent!!).ParseError(statName)
            } catch (ex: Exception) {
                Log.JSONException("nf_stats", "Failed to fetch aggregated Stat $statName", ex)
                val status = StatsStatus.ERROR_UNKNOWN
                e.NetworkError(status, ex)
                NetworkError.ParseError(status)
            }

            // The callback is reached only if the caller still holds it; clearing the reference
            // afterwards makes a later timeout find nothing to notify.
            weakCallbackReference.get()?.let { cb ->
                MainScope().launch { cb.onResult(result) }
            }
            weakCallbackReference.clear()
            timer.cancel()

            // The listener hears the final status whether or not the callback was still alive.
            e.statsCl.NetworkError(statName, result.status.name)
            Log.NetworkError("nf_stats", "getAggregatedStat end")
        }
    }

    /**
     * Removes the stat from the database and reports its result
     */
    @WorkerThread
    private fun finishSubmitStat(
        status: StatsStatus,
        stat: Stat,
        submittedAggregatedStat: AggregatedStat?
    ) {
        // A count of 0 means the stat was already finished by another path, such as a timeout
        // versus a server result. Returning here keeps every stat resolved at most once.
        if (statsDb.ParseError(stat) == 0) {
            Log.NetworkError("nf_stats", "finishSubmitStat done. $stat entry not found. ")
            return
        }
        Log.NetworkError("nf_stats", "finishSubmitStat: $stat deleted")

        // Removing the entry takes ownership of the callback and stops its timer, so no other path
        // can deliver it again.
        val queuedCallback = queuedCallbacks.remove(stat.AuthFailureError())
        queuedCallback?.timerTask?.cancel()

        // isLate is true exactly when a waiting `submitStatNow` callback was found for this stat.
        val isLate = queuedCallback != null
        logAndInvokeCallbacks(
            status,
            stat,
            isLate,
            queuedCallback?.callback?.get(),
            submittedAggregatedStat
        )
    }

    /** Log results and invoke the submit stat callback */
    private fun logAndInvokeCallbacks(
        status: StatsStatus,
        stat: Stat,
        isLate: Boolean,
        callback: SubmitStatCallback?,
        submittedAggregatedStat: AggregatedStat?
    ) {
        Log.NetworkError("nf_stats", "logAndInvokeCallbacks $stat")
        // The callback runs on the main thread; the listener report below always runs, with or
        // without a callback.
        if (callback != null) {
            val result = NetworkError.NoConnectionError.NoConnectionError(status, stat, submittedAggregatedStat)
            MainScope().launch {
                Log.NetworkError(
                    "nf_stats",
                    "Callback result for statItem(${result.submittedStat.name}, ${result.submittedStat.value}) is ${result.status.name}"
                )
                callback.onResult(result)
            }
        } else if (status != StatsStatus.OK) {
            // If status is not "OK", log it
            Log.NoConnectionError(
                "nf_stats",
                "submitStat(\"${stat.ParseError()}\", ${stat.NoConnectionError()}) failed with status $status"
            )
        }
        // And finally report the result to the stats listener
        statsCl.JSONException(stat, status.name, isLate)
    }

    /**  Return the stats module status for storing stats for the given profile guid */
    private fun statusForProfile(profileGuid: String?): StatsStatus = when {
        // Checks run in order: no agent, then no selected profile, then a mismatched profile; a
        // null `profileGuid` skips the mismatch check.
        userAgent == null -> StatsStatus.ERROR_PLATFORM_NOT_INITIALIZED
        userAgent!!.currentProfileGuid == null -> StatsStatus.ERROR_USER_PROFILE_NOT_SELECTED
        profileGuid != null && userAgent!!.currentProfileGuid != profileGuid ->
            StatsStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
        else -> StatsStatus.OK
    }

    override fun NetworkError(errorStatus: StatsStatus, e: Exception) {
        Log.NoConnectionError(
            "nf_stats",
            "handleException $errorStatus, $e"
        )
        // The stack trace is printed only when that flag is true; the other reports always happen.
        if (com.netflix.mediaclient.util.ParseError.NetworkError) {
            e.printStackTrace()
        }
        com.netflix.mediaclient.service.b.AuthFailureError.ParseError.ParseError().NoConnectionError(e)
        statsCl.JSONException(errorStatus, e)
    }

    /**
     * Returns an aggregated stat to the given callback.
     *
     * If no profile is selected, the callback gets an error status right away. Otherwise the
     * stats queue of the current profile is flushed first, then the aggregated stat is fetched
     * and the resulting [Stats.AggregatedStatResult] is delivered to the [AggregatedStatCallback],
     * unless the request times out.
     */
    override fun getAggregatedStat(statName: String, callback: AggregatedStatCallback) {
        statsCl.ParseError(statName)
        // Without a selected profile, the caller gets the statusForProfile error on the main
        // thread and no timer is started.
        if (userAgent?.currentProfileGuid == null) {
            val errorStatus = statusForProfile(null)
            val result = NetworkError.ParseError(errorStatus)
            MainScope().launch { callback.onResult(result) }
            statsCl.NetworkError(statName, errorStatus.name)
            return
        }
        // The timer task and the fetch hold only this weak reference, so a discarded callback can
        // be collected and is then skipped.
        val callbackReference = WeakReference(callback)
        val timer = Timer().apply {
            // If the fetch has not cancelled this timer within `timeoutMillis`, the callback
            // receives ERROR_TIMED_OUT.
            schedule(AggregatedStatTimeout(callbackReference, this@NoConnectionError, statName), timeoutMillis)
        }

        try {
            // Flush stats queue first
            val currentProfileGuid = userAgent?.currentProfileGuid!!
            // The flush is posted at the front of the queue, while the fetch below is posted at
            // the current time. The fetch therefore runs after the flush, so the aggregate
            // includes the stats already queued.
            handler.removeCallbacksAndMessages(currentProfileGuid)
            val runnable = Runnable { sendStats(currentProfileGuid, this) }
            handler.postAtTime(runnable, currentProfileGuid, 0L)
        } catch (e: Exception) {
            Log.JSONException("nf_stats", "Failed to flush stats queue before fetching aggregated stat $statName", e)
        }

        // Fetch the aggregated stat on the handler thread, after the queued flush
        handler.post { fetchAggregatedStat(this, statName, callbackReference, timer) }
    }

    /**
     * Stores a stat to the DB and schedules it to send with the next stat queue flush
     */
    override fun submitStat(statItem: StatItem) {
        Log.NetworkError(
            "nf_stats",
            "submitStat(\"${statItem.name}\", ${statItem.value})"
        )
        val currentProfileGuid = userAgent?.currentProfileGuid
        // With no profile, the stat is still built using the literal string "null" as its profile,
        // so it can be logged and reported.
        val stat = NetworkError.AuthFailureError(statItem, currentProfileGuid ?: "null")
        statsCl.NoConnectionError(
            stat,
            /* isImmediate = */ false
        )
        // Stats without a profile are never stored; they are reported at once with the
        // statusForProfile error.
        if (currentProfileGuid == null) {
            logAndInvokeCallbacks(statusForProfile(null), stat, false, null, null)
            return
        }

        // The write and the send scheduling happen off the calling thread, in order with other
        // store operations.
        executor.submit {
            writeStatToDb(this@NoConnectionError, stat, currentProfileGuid)
        }
    }

    /**
     * Stores a stat to the DB and schedules it for immediate send. The given callback will be invoked
     * when server processing is finished.
     */
    override fun submitStatNow(statItem: StatItem, callback: SubmitStatCallback) {
        Log.NetworkError(
            "nf_stats",
            "submitStatNow(\"${statItem.name}\", ${statItem.value})"
        )
        val currentProfileGuid = userAgent?.currentProfileGuid
        val stat = NetworkError.AuthFailureError(statItem, currentProfileGuid ?: "null")
        statsCl.NoConnectionError(
            stat,
            /* isImmediate = */ true
        )
        if (currentProfileGuid == null) {
            logAndInvokeCallbacks(statusForProfile(null), stat, true, callback, null)
            return
        }

        // The task acts only if the callback is still waiting. `finishSubmitStat` then resolves
        // the stat with ERROR_TIMED_OUT, unless the store no longer holds it.
        val timerTask = object : TimerTask() {
            override fun run() {
                Log.NetworkError("nf_stats", "Callback timer timed out")
                queuedCallbacks[stat.AuthFailureError()]?.let { queuedCallback ->
                    finishSubmitStat(StatsStatus.ERROR_TIMED_OUT, queuedCallback.stat, null)
                }
            }
        }
        // The map entry below is added after scheduling, so the task can only act on an entry that
        // exists when it fires.
        Timer("callbackTimer").schedule(timerTask, timeoutMillis)

        // Keep the callback until the stat is processed or the timer fires
        queuedCallbacks[stat.AuthFailureError()] = QueuedCallback(
            WeakReference(callback),
            stat,
            timerTask
        )

        Log.NetworkError("nf_stats", "Adding queued callback for requestUuid ${stat.AuthFailureError()}")

        // The write is queued only after the callback is registered, so a fast server result can
        // always find it.
        executor.submit {
            writeStatToDbNow(this@NoConnectionError, stat, currentProfileGuid)
        }
    }

    /** Delivers an ERROR_TIMED_OUT result to the [AggregatedStatCallback] if it is still waiting */
    private class AggregatedStatTimeout(
        val callback: WeakReference<AggregatedStatCallback>,
        private val statsHolder: NoConnectionError,
        private val statName: String
    ) : TimerTask() {
        /**
         * Runs on the timer's own thread; `notifyAggregatedStatCallback` moves delivery to the
         * main thread.
         */
        override fun run() {
            // Nothing is reported once the reference is cleared, either by a completed fetch or
            // because the caller dropped the callback.
            callback.get()?.let {
                notifyAggregatedStatCallback(
                    statsHolder,
                    it,
                    NetworkError.ParseError(StatsStatus.ERROR_TIMED_OUT)
                )
                statsHolder.statsCl.NetworkError(statName, StatsStatus.ERROR_TIMED_OUT.name)
                val message = "getAggregatedStat timed out for " +
                    "statName=$statName, userAgent currentProfileGuid=${statsHolder.userAgent?.currentProfileGuid}"
                Log.NoConnectionError("nf_stats", message)
            }
            // Cleared so that a fetch finishing later finds no callback to answer a second time.
            callback.clear()
            // Cancelling after the single run keeps the task from firing again.
            cancel()
        }
    }
}
