package com.netflix.nfgsdk.internal.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Looper;


import com.netflix.android.api.common.NetflixSdkComponents;
import com.netflix.android.api.stats.AggregatedStat;
import com.netflix.android.api.stats.StatItem;
import com.netflix.android.api.stats.Stats;
import com.netflix.android.api.stats.Stats.AggregatedStatResult;
import com.netflix.android.api.stats.Stats.SubmitStatResult;
import com.netflix.android.api.stats.StatsStatus;
import com.netflix.nfgsdk.internal.SdkWithServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/**
 * From the start: the signed-in game (profile PROF-0001) submits stats, submits one now and asks for
 * aggregates; the server stand-in keeps the values and computes the aggregates from them.
 */
@RunWith(RobolectricTestRunner.class)
public class StatsTest extends SdkWithServer {
    private volatile boolean answeredOffMain;
    /** The SDK holds stats callbacks weakly: the test keeps each one it hands over. */
    private final List<Object> callbacks = new ArrayList<>();

    private <C> C kept(C callback) {
        callbacks.add(callback);
        return callback;
    }

    /** Makes the call with a callback and runs the main looper until it was called back (once). */
    private <T> T answer(Consumer<Consumer<T>> call) throws InterruptedException {
        List<T> results = Collections.synchronizedList(new ArrayList<>());
        call.accept(result -> {
            answeredOffMain |= Looper.myLooper() != Looper.getMainLooper();
            results.add(result);
        });
        runUntil(() -> !results.isEmpty());
        assertEquals(1, results.size());
        return results.get(0);
    }

    @Test
    public void submittedStatsReachTheServerAndComeBackAggregated() throws Exception {
        Stats stats = startSignedIn(NetflixSdkComponents::getStats).getStats();

        // Two values of a summed stat reach the server; the aggregate is what it computed from them.
        stats.submitStat(new StatItem("coins", 20));
        stats.submitStat(new StatItem("coins", 22));
        // Each stored stat is sent at once (the store writes on its own thread, so an aggregate asked
        // for in the same instant may come before the write).
        runUntil(() -> server.state().feature("stats").get("PROF-0001/coins") instanceof List
                && ((List<?>) server.state().feature("stats").get("PROF-0001/coins")).size() == 2);
        AggregatedStatResult coins = answer(cb -> stats.getAggregatedStat("coins", kept(cb::accept)));
        List<Object> kept = new ArrayList<>((List<?>) server.state().feature("stats").get("PROF-0001/coins"));
        kept.sort(null);
        assertEquals(List.of(20L, 22L), kept);
        assertEquals(new AggregatedStatResult(StatsStatus.OK, new AggregatedStat("coins", 42)), coins);

        SubmitStatResult now = answer(cb -> stats.submitStatNow(new StatItem("score", 1300), kept(cb::accept)));
        assertEquals(new SubmitStatResult(StatsStatus.OK, new StatItem("score", 1300), new AggregatedStat("score", 1300)), now);

        // Unknown and archived stats, and a stat without values, give their status.
        assertEquals(StatsStatus.ERROR_UNKNOWN_STAT,
                this.<SubmitStatResult>answer(cb -> stats.submitStatNow(new StatItem("no-such-stat", 1), kept(cb::accept))).getStatus());
        assertEquals(StatsStatus.ERROR_ARCHIVED_STAT,
                this.<SubmitStatResult>answer(cb -> stats.submitStatNow(new StatItem("season1-score", 1), kept(cb::accept))).getStatus());
        assertEquals(StatsStatus.ERROR_UNKNOWN_STAT,
                this.<AggregatedStatResult>answer(cb -> stats.getAggregatedStat("no-such-stat", kept(cb::accept))).getStatus());
        assertEquals(StatsStatus.ERROR_STAT_VALUE_NOT_FOUND,
                this.<AggregatedStatResult>answer(cb -> stats.getAggregatedStat("levels-played", kept(cb::accept))).getStatus());
        assertFalse(answeredOffMain);
    }
}
