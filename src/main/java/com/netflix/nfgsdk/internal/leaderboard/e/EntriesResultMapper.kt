/*
 * Turns a leaderboard query's answer into what the game gets. The answer names its type: an
 * NGPLeaderboard carries the requested entry, entries or info; NGPLeaderboardNotFoundError means
 * the leaderboard (or its previous occurrence) does not exist; anything else is unknown.
 */
package com.netflix.nfgsdk.internal.leaderboard.e

import com.netflix.android.api.leaderboard.LeaderboardEntry
import com.netflix.android.api.leaderboard.LeaderboardInfo
import com.netflix.android.api.leaderboard.LeaderboardPage
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.graphql.data.d.ErrorTypes
import com.netflix.nfgsdk.internal.graphql.data.d.LeaderboardTypes
import com.netflix.nfgsdk.internal.graphql.data.fragment.TimeoutError as EntryFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.send as EntriesFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.start as RecurringStateFragment
import com.netflix.nfgsdk.internal.leaderboard.a.LeaderboardPage as StatusAndPage

/**
 * Stateless. Each result builder first derives the status from the type name, and data reaches the
 * game only when that status is OK.
 */
internal object EntriesResultMapper {
    private const val TAG = "nf_leaderboard"

    /**
     * Compares against the names of the generated schema type objects. A null type name, as when
     * the leaderboard field itself is null, falls to the else branch, which logs it and gives
     * ERROR_UNKNOWN.
     */
    fun status(typename: String?): LeaderboardStatus = when (typename) {
        LeaderboardTypes.Leaderboard.type().name -> LeaderboardStatus.OK
        ErrorTypes.LeaderboardNotFound.type().name -> LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD
        else -> {
            Log.e(TAG, "Unknown typename: $typename")
            LeaderboardStatus.ERROR_UNKNOWN
        }
    }

    /**
     * statValue comes untyped from the Any scalar and is taken as a Number and truncated by
     * toLong, so 1234.9 becomes 1234. rank and position are widened to Long.
     */
    fun toEntry(entry: EntryFragment): LeaderboardEntry = LeaderboardEntry(
        playerId = entry.player.context.id,
        playerHandle = entry.player.context.publicIdentity?.handle?.fullHandle,
        rank = entry.rank.toLong(),
        position = entry.position.toLong(),
        score = (entry.statValue as Number).toLong(),
    )

    /** previousCursor / nextCursor are set only where there are entries before / after the page. */
    fun toPage(entries: EntriesFragment?): LeaderboardPage {
        // With no connection the page is empty and both cursors are null.
        val pageInfo = entries?.pageInfo?.extLogger
        // For example, hasNextPage true with endCursor "c9" gives nextCursor "c9", while
        // hasPreviousPage false hides startCursor.
        return LeaderboardPage(
            entries = entries?.edges.orEmpty().map { toEntry(it.node.timeoutError) },
            previousCursor = pageInfo?.startCursor?.takeIf { pageInfo.hasPreviousPage },
            nextCursor = pageInfo?.endCursor?.takeIf { pageInfo.hasNextPage },
        )
    }

    /**
     * The entry is dropped for any status but OK. An OK type name with no entry gives a null entry
     * with status OK.
     */
    fun entryResult(typename: String?, entry: EntryFragment?): Leaderboards.LeaderboardEntryResult {
        val status = status(typename)
        return Leaderboards.LeaderboardEntryResult(entry?.takeIf { status == LeaderboardStatus.OK }?.let { toEntry(it) }, status)
    }

    /**
     * Goes through the two-argument toPage, so a non-OK status gives null entries.
     */
    fun entriesResult(typename: String?, entries: EntriesFragment?): Leaderboards.LeaderboardEntriesResult =
        toPage(typename, entries).let { Leaderboards.LeaderboardEntriesResult(it.entries(), it.status()) }

    fun toPage(typename: String?, entries: EntriesFragment?): StatusAndPage {
        val status = status(typename)
        return StatusAndPage(status, if (status == LeaderboardStatus.OK) toPage(entries) else null)
    }

    /**
     * Status is checked first, so NotFound and unknown type names return before name and count are
     * examined. The dates are passed on as their toString text, or as null.
     */
    fun infoResult(typename: String?, name: String?, totalPlayerEntries: Int?, recurringState: RecurringStateFragment?): Leaderboards.LeaderboardInfoResult {
        val status = status(typename)
        if (status != LeaderboardStatus.OK) {
            return Leaderboards.LeaderboardInfoResult(null, status)
        }
        // A leaderboard without a total count is reported as ERROR_UNKNOWN with no info.
        if (name == null || totalPlayerEntries == null) {
            return Leaderboards.LeaderboardInfoResult(null, LeaderboardStatus.ERROR_UNKNOWN)
        }
        return Leaderboards.LeaderboardInfoResult(
            LeaderboardInfo(name, totalPlayerEntries.toLong(), recurringState?.startDate?.toString(), recurringState?.nextStartDate?.toString()),
            LeaderboardStatus.OK,
        )
    }
}
