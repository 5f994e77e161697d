package com.netflix.nfgsdk.internal.stats;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.netflix.android.api.common.NetflixSdkComponents;
import com.netflix.android.api.stats.StatItem;
import com.netflix.android.api.stats.Stats;
import com.netflix.android.api.stats.StatsStatus;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.nfgsdk.internal.SdkWithServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetwork;

import java.lang.ref.Reference;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.handlers.StatsHandlers;

/**
 * From the start, with a server stand-in that leaves the stats requests unanswered for a while: an
 * aggregate request that runs past its time calls back once; the stat left queued by the failed send
 * reaches the server when a network comes back; a profile switch and a logout answer the waiting
 * submit-now callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class StatsSlowServerTest extends SdkWithServer {
    private final List<String> heldCalls = Collections.synchronizedList(new ArrayList<>());

    /** Holds the stats operations from now on: a request that comes is never answered. */
    private void hold() {
        for (String operation : List.of("SubmitStatsBatch", "GetAggregatedStatValue")) {
            server.dispatcher().on(operation, (call, state) -> {
                heldCalls.add(operation);
                while (true) {
                    state.wait();
                }
            });
        }
    }

    /** Answers the stats operations again from now on (the held requests stay unanswered). */
    private void letGo() {
        StatsHandlers.register(server.dispatcher());
    }

    /** Runs the main looper until done holds, for at most the given seconds. */
    private static void waitFor(int seconds, BooleanSupplier done) throws InterruptedException {
        for (long end = System.nanoTime() + seconds * 1_000_000_000L; System.nanoTime() < end && !done.getAsBoolean(); ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    @Test
    public void slowServerTimesOutOnceAndQueuedStatsWaitForTheNetwork() throws Exception {
        Stats stats = startSignedIn(NetflixSdkComponents::getStats).getStats();
        UserAgent userAgent = userAgent();
        Application app = ApplicationProvider.getApplicationContext();

        // A send waits on the server, then the flush before the fetch and the fetch itself (each gives
        // up after the transport's three tries, 17.5 s): the callback's 30 s run out first, and the
        // fetch failing later does not call it again.
        hold();
        stats.submitStat(new StatItem("score", 700));
        waitFor(10, () -> heldCalls.contains("SubmitStatsBatch"));
        List<Stats.AggregatedStatResult> aggregates = Collections.synchronizedList(new ArrayList<>());
        // The SDK holds callbacks weakly: the test keeps them until it has read what they were given.
        Stats.AggregatedStatCallback onAggregate = aggregates::add;
        stats.getAggregatedStat("score", onAggregate);
        waitFor(40, () -> !aggregates.isEmpty());
        waitFor(25, () -> aggregates.size() > 1);
        Reference.reachabilityFence(onAggregate);
        assertEquals(List.of(new Stats.AggregatedStatResult(StatsStatus.ERROR_TIMED_OUT, null)), aggregates);

        // The send failed for the network, so the stat stayed queued until a network came up.
        letGo();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
        }
        waitFor(30, () -> server.state().feature("stats").containsKey("PROF-0001/score"));
        assertEquals(List.of(700L), server.state().feature("stats").get("PROF-0001/score"));

        // A submit-now waiting on the server is answered by a profile switch, and one by the logout, once.
        hold();
        heldCalls.clear();
        List<Stats.SubmitStatResult> submitted = Collections.synchronizedList(new ArrayList<>());
        Stats.SubmitStatCallback onSubmit = submitted::add;
        stats.submitStatNow(new StatItem("score", 800), onSubmit);
        waitFor(10, () -> heldCalls.contains("SubmitStatsBatch"));
        userAgent.selectProfile("PROF-0003", null, new com.netflix.mediaclient.service.user.NetworkError() { });
        waitFor(15, () -> !submitted.isEmpty());
        heldCalls.clear();
        stats.submitStatNow(new StatItem("score", 900), onSubmit);
        waitFor(10, () -> heldCalls.contains("SubmitStatsBatch"));
        userAgent.logoutUser(null);
        waitFor(15, () -> submitted.size() > 1);
        waitFor(3, () -> submitted.size() > 2);
        Reference.reachabilityFence(onSubmit);
        assertEquals(List.of(new Stats.SubmitStatResult(StatsStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH, new StatItem("score", 800), null),
                new Stats.SubmitStatResult(StatsStatus.ERROR_USER_PROFILE_NOT_SELECTED, new StatItem("score", 900), null)), submitted);
    }
}
