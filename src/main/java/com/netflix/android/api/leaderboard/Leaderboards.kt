package com.netflix.android.api.leaderboard

import com.netflix.android.api.common.FetchDirection

/**
 * Leaderboards API handed out by NetflixSdkComponents.getLeaderboards() (implementation:
 * nfgsdk/internal/leaderboard/LeaderboardClient.kt). Every call answers once, on the main thread,
 * through its callback; a [LeaderboardOption] picks the current or the previous occurrence of a
 * recurring leaderboard (the overloads without one ask for the current).
 */
interface Leaderboards {
    fun getCurrentPlayerEntry(leaderboardName: String, type: LeaderboardOption, entryCallback: LeaderboardEntryCallback)

    fun getCurrentPlayerEntry(leaderboardName: String, entryCallback: LeaderboardEntryCallback)

    fun getEntriesAroundCurrentPlayer(leaderboardName: String, count: Int, type: LeaderboardOption, callback: LeaderboardEntriesCallback)

    fun getEntriesAroundCurrentPlayer(leaderboardName: String, count: Int, callback: LeaderboardEntriesCallback)

    fun getLeaderboardInfo(leaderboardName: String, type: LeaderboardOption, callback: LeaderboardInfoCallback)

    fun getLeaderboardInfo(leaderboardName: String, callback: LeaderboardInfoCallback)

    /** The page of [count] entries before or after [cursor] (a page's previous or next cursor). */
    fun getMoreEntries(leaderboardName: String, cursor: String, count: Int, direction: FetchDirection, type: LeaderboardOption, callback: LeaderboardEntriesCallback)

    fun getMoreEntries(leaderboardName: String, cursor: String, count: Int, direction: FetchDirection, callback: LeaderboardEntriesCallback)

    fun getTopEntries(leaderboardName: String, count: Int, type: LeaderboardOption, callback: LeaderboardEntriesCallback)

    fun getTopEntries(leaderboardName: String, count: Int, callback: LeaderboardEntriesCallback)

    /** The current player's entry; null when the status is not OK or the player has no entry. */
    data class LeaderboardEntryResult(val leaderboardEntry: LeaderboardEntry?, val status: LeaderboardStatus)

    /** A page of entries in rank order; null when the status is not OK. */
    data class LeaderboardEntriesResult(val page: LeaderboardPage?, val status: LeaderboardStatus)

    data class LeaderboardInfoResult(val info: LeaderboardInfo?, val status: LeaderboardStatus)

    fun interface LeaderboardEntryCallback {
        fun onResult(result: LeaderboardEntryResult)
    }

    fun interface LeaderboardEntriesCallback {
        fun onResult(result: LeaderboardEntriesResult)
    }

    fun interface LeaderboardInfoCallback {
        fun onResult(result: LeaderboardInfoResult)
    }
}
