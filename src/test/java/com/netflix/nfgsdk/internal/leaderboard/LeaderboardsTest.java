/*
 * Exercises the leaderboard API end to end against the server inherited from SdkWithServer, with
 * one call per read and an assertion on each answer. answer() turns each callback-style call into
 * a returned value: it hands over a callback that records the result, runs the main looper until
 * something arrives, and checks that exactly one result came. The single test first submits a
 * score, so the current ranking includes it. It then reads entries, pages with cursors and reads
 * info, repeats this for the previous occurrence, checks the error statuses, and finally asserts
 * that no callback ran off the main thread.
 */
package com.netflix.nfgsdk.internal.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Looper;


import com.netflix.android.api.common.FetchDirection;
import com.netflix.android.api.common.NetflixSdkComponents;
import com.netflix.android.api.leaderboard.LeaderboardEntry;
import com.netflix.android.api.leaderboard.LeaderboardOption;
import com.netflix.android.api.leaderboard.LeaderboardPage;
import com.netflix.android.api.leaderboard.LeaderboardStatus;
import com.netflix.android.api.leaderboard.Leaderboards;
import com.netflix.android.api.leaderboard.Leaderboards.LeaderboardEntriesResult;
import com.netflix.android.api.leaderboard.Leaderboards.LeaderboardEntryResult;
import com.netflix.android.api.leaderboard.Leaderboards.LeaderboardInfoResult;
import com.netflix.android.api.stats.StatItem;
import com.netflix.android.api.stats.Stats;
import com.netflix.android.api.stats.StatsStatus;
import com.netflix.nfgsdk.internal.SdkWithServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

/**
 * From the start: the game signs in (player UCID-0001), submits a score of 1300 through the stats API
 * and reads the HighScores leaderboard, which the server stand-in ranks from the scores it keeps for
 * other players and the submitted one; its previous occurrence answers from its own entries.
 */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardsTest extends SdkWithServer {
    /**
     * Written from inside callbacks, which may run on any thread, hence volatile. The |= in
     * answer() means a single off-main callback is enough to leave it true.
     */
    private volatile boolean answeredOffMain;
    /** The SDK holds stats callbacks weakly: the test keeps each one it hands over. */
    private final List<Object> callbacks = new ArrayList<>();

    /**
     * Adding the callback to the test's own list keeps it reachable until the test ends, so a
     * weakly held callback cannot be collected before it fires.
     */
    private <C> C kept(C callback) {
        callbacks.add(callback);
        return callback;
    }

    /** Makes the call with a callback and runs the main looper until it was called back (once). */
    private <T> T answer(Consumer<Consumer<T>> call) throws InterruptedException {
        // Synchronized because the callback may add to the list from a different thread than the
        // one polling it in runUntil.
        List<T> results = Collections.synchronizedList(new ArrayList<>());
        call.accept(result -> {
            answeredOffMain |= Looper.myLooper() != Looper.getMainLooper();
            results.add(result);
        });
        runUntil(() -> !results.isEmpty());
        // A second callback delivered before the looper run stops makes the size 2 and fails the
        // test here.
        assertEquals(1, results.size());
        return results.get(0);
    }

    /**
     * Collected as List<Object> so the result equals a List.of of strings here, and of boxed Long
     * values such as 1300L in scores().
     */
    private static List<Object> ids(LeaderboardPage page) {
        return page.getEntries().stream().map(LeaderboardEntry::getPlayerId).collect(Collectors.toList());
    }

    private static List<Object> scores(LeaderboardPage page) {
        return page.getEntries().stream().map(LeaderboardEntry::getScore).collect(Collectors.toList());
    }

    @Test
    public void leaderboardsAnswerFromTheServersRanking() throws Exception {
        NetflixSdkComponents sdk = startSignedIn(components -> { components.getLeaderboards(); components.getStats(); });
        Leaderboards boards = sdk.getLeaderboards();
        Stats stats = sdk.getStats();
        // Submitted before any leaderboard read so the server ranks 1300 in the current
        // occurrence, which puts the player second, behind 1500.
        Stats.SubmitStatResult submitted = answer(cb -> stats.submitStatNow(new StatItem("score", 1300), kept(cb::accept)));
        assertEquals(StatsStatus.OK, submitted.getStatus());

        // Current occurrence: the player's entry, the top entries and the ones around the player in rank order.
        LeaderboardEntryResult entry = answer(cb -> boards.getCurrentPlayerEntry("HighScores", cb::accept));
        assertEquals(new LeaderboardEntry("UCID-0001", "AlexPlays", 2, 2, 1300), entry.getLeaderboardEntry());
        // The explicit type argument is needed because answer() is the receiver of getPage(). Java
        // does not infer T from such a call, so T would otherwise be Object.
        LeaderboardPage top = this.<LeaderboardEntriesResult>answer(cb -> boards.getTopEntries("HighScores", 4, cb::accept)).getPage();
        assertEquals(List.of(1500L, 1300L, 1200L, 900L), scores(top));
        assertEquals(List.of(1L, 2L, 3L, 4L), top.getEntries().stream().map(LeaderboardEntry::getRank).collect(Collectors.toList()));
        // The page starts at rank 1, so there is nothing before it to page back to.
        assertNull(top.getPreviousCursor());
        LeaderboardPage around = this.<LeaderboardEntriesResult>answer(cb -> boards.getEntriesAroundCurrentPlayer("HighScores", 3, cb::accept)).getPage();
        // Three entries centred on the player at rank 2: the entry at rank 1 above and the one at
        // rank 3 below.
        assertEquals(List.of("UCID-0901", "UCID-0001", "UCID-0902"), ids(around));

        // More entries page forward from the top page's end and back again from there.
        LeaderboardPage next = this.<LeaderboardEntriesResult>answer(cb ->
                boards.getMoreEntries("HighScores", top.getNextCursor(), 2, FetchDirection.AFTER, cb::accept)).getPage();
        assertEquals(List.of("UCID-0904", "UCID-0905"), ids(next));
        // The ranks run 4, 4, 6 across the two pages. The top page's last entry and UCID-0904
        // share rank 4, and the next entry gets 6 because two entries hold rank 4.
        assertEquals(List.of(4L, 6L), next.getEntries().stream().map(LeaderboardEntry::getRank).collect(Collectors.toList()));
        // Rank 6 is the last of the 6 entries that the info reports, so no cursor follows.
        assertNull(next.getNextCursor());
        LeaderboardPage back = this.<LeaderboardEntriesResult>answer(cb ->
                boards.getMoreEntries("HighScores", next.getPreviousCursor(), 2, FetchDirection.BEFORE, cb::accept)).getPage();
        // Paging back 2 from the start of this page gives the entries at ranks 3 and 4, the top
        // page's third and fourth, compared in full.
        assertEquals(top.getEntries().subList(2, 4), back.getEntries());

        LeaderboardInfoResult info = answer(cb -> boards.getLeaderboardInfo("HighScores", cb::accept));
        assertEquals(List.of("HighScores", 6L, "2026-12-14T00:00:00Z", "2026-12-21T00:00:00Z"), List.of(info.getInfo().getName(),
                info.getInfo().getEntryCount(), info.getInfo().getLastUpdated(), info.getInfo().getUpdateTime()));

        // The previous occurrence answers from its own entries.
        LeaderboardOption previous = LeaderboardOption.PREVIOUS;
        LeaderboardEntryResult previousEntry = answer(cb -> boards.getCurrentPlayerEntry("HighScores", previous, cb::accept));
        // The previous occurrence keeps its own score for the player, 1800 rather than the 1300
        // just submitted.
        assertEquals(new LeaderboardEntry("UCID-0001", "AlexPlays", 2, 2, 1800), previousEntry.getLeaderboardEntry());
        assertEquals(List.of("UCID-0902", "UCID-0001"),
                ids(this.<LeaderboardEntriesResult>answer(cb -> boards.getTopEntries("HighScores", 2, previous, cb::accept)).getPage()));
        // All 3 entries the previous info counts: UCID-0902 first, the player second and UCID-0901
        // third.
        assertEquals(List.of("UCID-0902", "UCID-0001", "UCID-0901"),
                ids(this.<LeaderboardEntriesResult>answer(cb -> boards.getEntriesAroundCurrentPlayer("HighScores", 3, previous, cb::accept)).getPage()));
        // "position:1" marks the first entry, so AFTER with 2 returns positions 2 and 3: the
        // player's 1800 and the last entry's 700.
        assertEquals(List.of(1800L, 700L), scores(this.<LeaderboardEntriesResult>answer(cb ->
                boards.getMoreEntries("HighScores", "position:1", 2, FetchDirection.AFTER, previous, cb::accept)).getPage()));
        LeaderboardInfoResult previousInfo = answer(cb -> boards.getLeaderboardInfo("HighScores", previous, cb::accept));
        assertEquals(List.of(3L, "2026-12-07T00:00:00Z"), List.of(previousInfo.getInfo().getEntryCount(), previousInfo.getInfo().getLastUpdated()));

        // An unknown leaderboard (or occurrence) and a blank name fail with their status.
        LeaderboardInfoResult unknown = answer(cb -> boards.getLeaderboardInfo("NoSuchBoard", cb::accept));
        // The whole result is compared, so an error answer must carry a null info.
        assertEquals(new LeaderboardInfoResult(null, LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD), unknown);
        assertEquals(LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD,
                this.<LeaderboardEntriesResult>answer(cb -> boards.getTopEntries("CoinHoard", 2, previous, cb::accept)).getStatus());
        // A whitespace-only name fails validation instead of being looked up and reported as
        // unknown.
        assertEquals(LeaderboardStatus.ERROR_VALIDATION,
                this.<LeaderboardEntryResult>answer(cb -> boards.getCurrentPlayerEntry(" ", cb::accept)).getStatus());
        assertFalse(answeredOffMain);
    }
}
