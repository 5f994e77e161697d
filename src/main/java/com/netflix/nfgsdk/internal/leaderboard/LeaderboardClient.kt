/*
 * Serves the Leaderboards API by running every request on a background coroutine and answering
 * through the caller's callback on the main thread. userAgent is filled in only when the init
 * listener fires, so validateRequest gates every call on it. Each public method passes the service
 * and board name to leaderboardCl before launching. It then validates, picks one of two request
 * classes by LeaderboardOption, and hands the status plus any payload to fetchEntry, fetchInfo or
 * fetchEntries. Those helpers pass the final status to leaderboardCl again and invoke the
 * callback; the overloads without a type default to LeaderboardOption.CURRENT.
 */
package com.netflix.nfgsdk.internal.leaderboard

import com.netflix.android.api.common.FetchDirection
import com.netflix.android.api.leaderboard.LeaderboardEntry
import com.netflix.android.api.leaderboard.LeaderboardInfo
import com.netflix.android.api.leaderboard.LeaderboardOption
import com.netflix.android.api.leaderboard.LeaderboardPage
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.cl.model.game.LeaderboardService
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.valueOf as UserAgentInitListener
import com.netflix.mediaclient.util.ParseError as DebugFlags
import com.netflix.mediaclient.util.StringUtils as StringChecks
import com.netflix.nfgsdk.internal.NetflixSdkImpl as NetflixSdk
import com.netflix.nfgsdk.internal.leaderboard.b.LeaderboardClTracer as LeaderboardTrace
import com.netflix.nfgsdk.internal.leaderboard.e.AuthFailureError as FetchUserRequestLocationTypeTrace
import com.netflix.nfgsdk.internal.leaderboard.e.EventSender as FetchTopTrace
import com.netflix.nfgsdk.internal.leaderboard.e.JSONException as FetchAroundUserTrace
import com.netflix.nfgsdk.internal.leaderboard.e.NetworkError as SdkNetflixError
import com.netflix.nfgsdk.internal.leaderboard.e.NoConnectionError as FetchUserTrace
import com.netflix.nfgsdk.internal.leaderboard.e.ParseError as FetchAroundUserRequestLocationTypeTrace
import com.netflix.nfgsdk.internal.leaderboard.e.Request as FetchMoreTrace
import com.netflix.nfgsdk.internal.leaderboard.e.Request.ResourceLocationType as FetchTopRequestLocationTypeTrace
import com.netflix.nfgsdk.internal.leaderboard.e.ServerError as FetchLeaderboardInfoRequestLocationTypeTrace
import com.netflix.nfgsdk.internal.leaderboard.e.valueOf as FetchLeaderboardInfoTrace
import com.netflix.nfgsdk.internal.leaderboard.e.values as FetchMoreRequestLocationTypeTrace
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LeaderboardClient(
    private val leaderboardCl: LeaderboardTrace,
    netflixSdk: NetflixSdk
) : Leaderboards {
    /**
     * Assigned only in the init listener's NetworkError callback, so it stays unset until then.
     * validateRequest checks isInitialized before any request reads it; reading it earlier would
     * throw UninitializedPropertyAccessException.
     */
    lateinit var userAgent: UserAgent

    /**
     * SupervisorJob keeps one failed request from cancelling the scope or other requests in
     * flight, and Dispatchers.IO keeps the blocking request work off the caller's thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    init {
        // The listener gets the UserAgent on success and a Status on failure. The failure branch
        // only logs, so userAgent stays unset and every later request answers
        // ERROR_PLATFORM_NOT_INITIALIZED.
        netflixSdk.NoConnectionError().AuthFailureError(object : UserAgentInitListener {
            override fun NetworkError(agent: UserAgent) {
                userAgent = agent
                Log.NetworkError("nf_leaderboard", "onInitialized")
                // Must follow the assignment above, because registerEventSender dereferences
                // userAgent.
                registerEventSender()
            }

            override fun JSONException(failStatus: Status) {
                Log.NoConnectionError("nf_leaderboard", "onInitializationFailed $failStatus")
            }
        })
    }

    private fun registerEventSender() {
        // A fresh LeaderboardEventSender is added each time this runs; nothing here removes one.
        userAgent.addListener(LeaderboardEventSender())
    }

    /**
     * The checks run in a fixed order and the first failure wins. A name rejected by
     * StringChecks.AuthFailureError gives ERROR_VALIDATION even before init. The profile check has
     * to come after the isInitialized check because it reads userAgent.
     */
    private fun validateRequest(leaderboardName: String): LeaderboardStatus {
        if (StringChecks.AuthFailureError(leaderboardName)) {
            return LeaderboardStatus.ERROR_VALIDATION
        }

        if (!this::userAgent.isInitialized) {
            return LeaderboardStatus.ERROR_PLATFORM_NOT_INITIALIZED
        }

        // For example, with a valid name and initialized agent but a null profile GUID, this
        // returns ERROR_USER_PROFILE_NOT_SELECTED. The caller then delivers that status with a
        // null payload.
        if (userAgent.getCurrentProfileGuid() == null) {
            return LeaderboardStatus.ERROR_USER_PROFILE_NOT_SELECTED
        }

        return LeaderboardStatus.OK
    }

    private fun reportFailure(leaderboardStatus: LeaderboardStatus, name: String, t: Throwable) {
        // Cancellation caused by signing out is expected and not reported
        if (t is CancellationException && "user signed out".equals(t.message)) {
            return
        }

        // The label passed in is "$service $leaderboardName", so the wrapped exception names both
        // the service and the board.
        val e = LeaderboardException(name, t)
        // The stack trace is printed only when DebugFlags.NetworkError is true; the report to
        // leaderboardCl below happens regardless.
        if (DebugFlags.NetworkError) {
            e.printStackTrace()
        }

        // Hands the mapped status and the wrapped exception to leaderboardCl.ParseError.
        leaderboardCl.ParseError(leaderboardStatus, e)
    }

    override fun getCurrentPlayerEntry(
        leaderboardName: String,
        type: LeaderboardOption,
        entryCallback: Leaderboards.LeaderboardEntryCallback
    ) {
        val service = LeaderboardService.fetchUser
        // Runs synchronously on the caller's thread, before validation, so a rejected request is
        // still passed to leaderboardCl.
        leaderboardCl.AuthFailureError(service, leaderboardName)
        scope.launch {
            try {
                // Validation runs inside the coroutine, so even a rejected request is answered
                // asynchronously through fetchEntry with a null entry.
                val leaderboardStatus = validateRequest(leaderboardName)
                if (leaderboardStatus != LeaderboardStatus.OK) {
                    fetchEntry(service, leaderboardName, entryCallback, leaderboardStatus)
                    return@launch
                }

                // Both request classes yield a result exposing status and leaderboardEntry, so the
                // delivery step below does not depend on which branch ran.
                val result = if (type == LeaderboardOption.CURRENT) {
                    FetchUserRequestLocationTypeTrace(leaderboardName, userAgent).JSONException()
                } else {
                    FetchUserTrace(leaderboardName, userAgent).AuthFailureError()
                }

                fetchEntry(service, leaderboardName, entryCallback, result.status, result.leaderboardEntry)
            } catch (e: Exception) {
                // SdkNetflixError.NoConnectionError.AuthFailureError maps the exception to a
                // LeaderboardStatus. The callback still receives that status with a null entry
                // instead of never being called.
                val status = SdkNetflixError.NoConnectionError.AuthFailureError(e)
                reportFailure(status, "$service $leaderboardName", e)
                fetchEntry(service, leaderboardName, entryCallback, status)
            }
        }
    }

    override fun getCurrentPlayerEntry(
        leaderboardName: String,
        entryCallback: Leaderboards.LeaderboardEntryCallback
    ) {
        // Defaults the type to CURRENT; the other overloads without a type follow the same
        // pattern.
        getCurrentPlayerEntry(leaderboardName, LeaderboardOption.CURRENT, entryCallback)
    }

    override fun getEntriesAroundCurrentPlayer(
        leaderboardName: String,
        count: Int,
        type: LeaderboardOption,
        callback: Leaderboards.LeaderboardEntriesCallback
    ) {
        val service = LeaderboardService.fetchAroundUser
        leaderboardCl.AuthFailureError(service, leaderboardName)
        scope.launch {
            // Here validation runs before the try, so the catch below covers only the fetch and
            // the delivery.
            val leaderboardStatus = validateRequest(leaderboardName)
            if (leaderboardStatus != LeaderboardStatus.OK) {
                fetchEntries(service, leaderboardName, callback, leaderboardStatus)
                return@launch
            }

            try {
                // Same split as the other requests: CURRENT uses
                // FetchAroundUserRequestLocationTypeTrace, anything else FetchAroundUserTrace.
                // Each result carries status and page.
                val result = if (type == LeaderboardOption.CURRENT) {
                    FetchAroundUserRequestLocationTypeTrace(leaderboardName, count, userAgent).ParseError()
                } else {
                    FetchAroundUserTrace(leaderboardName, count, userAgent).NetworkError()
                }

                fetchEntries(service, leaderboardName, callback, result.status, result.page)
            } catch (e: Exception) {
                val status = SdkNetflixError.NoConnectionError.AuthFailureError(e)
                reportFailure(status, "$service $leaderboardName", e)
                fetchEntries(service, leaderboardName, callback, status)
            }
        }
    }

    override fun getEntriesAroundCurrentPlayer(
        leaderboardName: String,
        count: Int,
        callback: Leaderboards.LeaderboardEntriesCallback
    ) {
        getEntriesAroundCurrentPlayer(leaderboardName, count, LeaderboardOption.CURRENT, callback)
    }

    override fun getLeaderboardInfo(
        leaderboardName: String,
        type: LeaderboardOption,
        callback: Leaderboards.LeaderboardInfoCallback
    ) {
        // fetchInfo is used instead of fetchEntries because this callback expects a
        // LeaderboardInfoResult rather than a page.
        val service = LeaderboardService.fetchInfo
        leaderboardCl.AuthFailureError(service, leaderboardName)
        scope.launch {
            try {
                val leaderboardStatus = validateRequest(leaderboardName)
                if (leaderboardStatus != LeaderboardStatus.OK) {
                    fetchInfo(service, leaderboardName, callback, leaderboardStatus)
                    return@launch
                }

                val result = if (type == LeaderboardOption.CURRENT) {
                    FetchLeaderboardInfoRequestLocationTypeTrace(leaderboardName, userAgent).AuthFailureError()
                } else {
                    FetchLeaderboardInfoTrace(leaderboardName, userAgent).NetworkError()
                }

                fetchInfo(service, leaderboardName, callback, result.status, result.info)
            } catch (e: Exception) {
                val status = SdkNetflixError.NoConnectionError.AuthFailureError(e)
                reportFailure(status, "$service $leaderboardName", e)
                fetchInfo(service, leaderboardName, callback, status)
            }
        }
    }

    override fun getLeaderboardInfo(
        leaderboardName: String,
        callback: Leaderboards.LeaderboardInfoCallback
    ) {
        getLeaderboardInfo(leaderboardName, LeaderboardOption.CURRENT, callback)
    }

    override fun getMoreEntries(
        leaderboardName: String,
        cursor: String,
        count: Int,
        direction: FetchDirection,
        type: LeaderboardOption,
        callback: Leaderboards.LeaderboardEntriesCallback
    ) {
        val service = LeaderboardService.fetchMore
        leaderboardCl.AuthFailureError(service, leaderboardName)
        scope.launch {
            try {
                val leaderboardStatus = validateRequest(leaderboardName)
                if (leaderboardStatus != LeaderboardStatus.OK) {
                    fetchEntries(service, leaderboardName, callback, leaderboardStatus)
                    return@launch
                }

                // cursor, count and direction are passed through unchanged to whichever request
                // class handles the chosen type.
                val result = if (type == LeaderboardOption.CURRENT) {
                    FetchMoreRequestLocationTypeTrace(leaderboardName, cursor, count, direction, userAgent).AuthFailureError()
                } else {
                    FetchMoreTrace(leaderboardName, cursor, count, direction, userAgent).AuthFailureError()
                }

                fetchEntries(service, leaderboardName, callback, result.status, result.page)
            } catch (e: Exception) {
                val status = SdkNetflixError.NoConnectionError.AuthFailureError(e)
                reportFailure(status, "$service $leaderboardName", e)
                fetchEntries(service, leaderboardName, callback, status)
            }
        }
    }

    override fun getMoreEntries(
        leaderboardName: String,
        cursor: String,
        count: Int,
        direction: FetchDirection,
        callback: Leaderboards.LeaderboardEntriesCallback
    ) {
        getMoreEntries(leaderboardName, cursor, count, direction, LeaderboardOption.CURRENT, callback)
    }

    override fun getTopEntries(
        leaderboardName: String,
        count: Int,
        type: LeaderboardOption,
        callback: Leaderboards.LeaderboardEntriesCallback
    ) {
        // getTopEntries follows the same launch, validate, choose, deliver sequence; only the
        // service and the two request classes differ.
        val service = LeaderboardService.fetchTop
        leaderboardCl.AuthFailureError(service, leaderboardName)
        scope.launch {
            try {
                val leaderboardStatus = validateRequest(leaderboardName)
                if (leaderboardStatus != LeaderboardStatus.OK) {
                    fetchEntries(service, leaderboardName, callback, leaderboardStatus)
                    return@launch
                }

                val result = if (type == LeaderboardOption.CURRENT) {
                    // For CURRENT the result comes from
                    // FetchTopRequestLocationTypeTrace.NetworkError, otherwise from
                    // FetchTopTrace.ParseError. Both supply status and page.
                    FetchTopRequestLocationTypeTrace(leaderboardName, count, userAgent).NetworkError()
                } else {
                    FetchTopTrace(leaderboardName, count, userAgent).ParseError()
                }

                fetchEntries(service, leaderboardName, callback, result.status, result.page)
            } catch (e: Exception) {
                val status = SdkNetflixError.NoConnectionError.AuthFailureError(e)
                reportFailure(status, "$service $leaderboardName", e)
                fetchEntries(service, leaderboardName, callback, status)
            }
        }
    }

    override fun getTopEntries(
        leaderboardName: String,
        count: Int,
        callback: Leaderboards.LeaderboardEntriesCallback
    ) {
        getTopEntries(leaderboardName, count, LeaderboardOption.CURRENT, callback)
    }

    // Logs the outcome and delivers the result on the main thread, even if the caller was cancelled
    private suspend fun fetchEntry(
        service: LeaderboardService,
        leaderboardName: String,
        callback: Leaderboards.LeaderboardEntryCallback,
        leaderboardStatus: LeaderboardStatus,
        entry: LeaderboardEntry? = null
    ) {
        withContext(NonCancellable) {
            // The status is passed by its enum name. A profile-less request, for example, sends
            // the string "ERROR_USER_PROFILE_NOT_SELECTED" alongside the service and board name.
            leaderboardCl.AuthFailureError(service, leaderboardName, leaderboardStatus.name)
            // Switching to Dispatchers.Main means onResult always runs on the main thread. This
            // coroutine suspends until the callback returns.
            withContext(Dispatchers.Main) {
                callback.onResult(Leaderboards.LeaderboardEntryResult(entry, leaderboardStatus))
            }
        }
    }

    /**
     * Same shape as fetchEntry but wraps a LeaderboardInfo. NonCancellable keeps the logging and
     * callback running after the scope's job is cancelled, so a request that had started still
     * gets its answer.
     */
    private suspend fun fetchInfo(
        service: LeaderboardService,
        leaderboardName: String,
        callback: Leaderboards.LeaderboardInfoCallback,
        leaderboardStatus: LeaderboardStatus,
        leaderboard: LeaderboardInfo? = null
    ) {
        withContext(NonCancellable) {
            leaderboardCl.AuthFailureError(service, leaderboardName, leaderboardStatus.name)
            withContext(Dispatchers.Main) {
                callback.onResult(Leaderboards.LeaderboardInfoResult(leaderboard, leaderboardStatus))
            }
        }
    }

    /**
     * Shared by the around-player, more and top requests. logCommand plays the role of service in
     * the other two helpers, and leaderboardPage is null whenever the status reports a failure or
     * a rejection.
     */
    private suspend fun fetchEntries(
        logCommand: LeaderboardService,
        leaderboardName: String,
        callback: Leaderboards.LeaderboardEntriesCallback,
        leaderboardStatus: LeaderboardStatus,
        leaderboardPage: LeaderboardPage? = null
    ) {
        withContext(NonCancellable) {
            leaderboardCl.AuthFailureError(logCommand, leaderboardName, leaderboardStatus.name)
            withContext(Dispatchers.Main) {
                // The page and the status travel together in one LeaderboardEntriesResult. A
                // caller should check the status before using the page, because every error path
                // passes null.
                callback.onResult(Leaderboards.LeaderboardEntriesResult(leaderboardPage, leaderboardStatus))
            }
        }
    }

    companion object
}
