/*
 * Drives the platform with hand-made agents whose init only records an event and reports a fixed
 * status. Each test registers agents, hangs a ready listener on the dependent one, starts the
 * platform and pumps the main looper through runUntil until the awaited event shows up. It then
 * compares the whole shared events list, so the order of entries is what is tested.
 */
package com.netflix.mediaclient.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.ui.api.SdkUiApi;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The platform starts agents in dependency order and passes a failure on to whoever waits. */
@RunWith(RobolectricTestRunner.class)
public class NetflixPlatformTest {
    /**
     * Shared by every agent's init, the listeners and the assertions; synchronized so adds from
     * any thread land whole.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    private final PlatformClientContext clientContext = new PlatformClientContext() {
        public String getUniqueId() { return "test"; }
        public long getCreationTime() { return 0; }
        public String getPackageName() { return getAppContext().getPackageName(); }
        public Gson getGson() { return new Gson(); }
        public Context getAppContext() { return ApplicationProvider.getApplicationContext(); }
        public SdkUiApi getSdkUi() { return null; }
    };

    /** An agent that records its init and reports the given status. */
    private class TestAgent extends ParseError {
        private final String name;
        private final Status result;

        /**
         * The names given here go to the base class as the dependency list; the first test asserts
         * this agent's init comes after each named agent's.
         */
        TestAgent(String name, Status result, String... dependencies) {
            super(clientContext, Arrays.asList(dependencies));
            this.name = name;
            this.result = result;
        }

        @Override
        public String NoConnectionError() { return name; }

        @Override
        protected void TimeoutError() {
            events.add("init " + name);
            NoConnectionError(result);
        }
    }

    /**
     * At most 200 rounds 10 ms apart; on timeout it returns quietly and the assertions report what
     * never happened.
     */
    private void runUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void agentsStartAfterTheirDependenciesAndListenersHearReady() throws Exception {
        NetflixPlatform platform = new NetflixPlatform(clientContext);
        // Config is registered before the network agent it depends on, so the expected order shows
        // that registration order does not set start order.
        TestAgent config = new TestAgent("config", com.netflix.mediaclient.android.app.NoConnectionError.ParseError, "network");
        TestAgent network = new TestAgent("network", com.netflix.mediaclient.android.app.NoConnectionError.ParseError);
        platform.registerAgent(config);
        platform.registerAgent(network);
        config.AuthFailureError(new AgentReadyListener<Agent>() {
            public void onReady(Agent agent) { events.add("ready " + agent.NoConnectionError()); }
            public void onFailed() { events.add("failed config"); }
        });

        platform.start();
        runUntil(() -> events.contains("ready config"));

        assertEquals(Arrays.asList("init network", "init config", "ready config"), events);
        assertSame(network, platform.NetworkError().AuthFailureError("network"));
        assertSame(config, platform.NetworkError().NoConnectionError(TestAgent.class));
    }

    @Test
    public void aFailedAgentFailsTheAgentsWaitingForItAndTheirListeners() throws Exception {
        NetflixPlatform platform = new NetflixPlatform(clientContext);
        // The network agent reports this failure instead of success, and user depends on network.
        Status failure = com.netflix.mediaclient.android.app.NoConnectionError.logPriorityEvent;
        TestAgent network = new TestAgent("network", failure);
        TestAgent user = new TestAgent("user", com.netflix.mediaclient.android.app.NoConnectionError.ParseError, "network");
        platform.registerAgent(network);
        platform.registerAgent(user);
        user.AuthFailureError(new AgentReadyListener<Agent>() {
            public void onReady(Agent agent) { events.add("ready user"); }
            public void onFailed() { events.add("failed user"); }
        });
        List<Status> initFailures = new ArrayList<>();
        platform.addListener(new NetflixPlatformListener() {
            @Override
            public void onInitializationFailed(Status status) { initFailures.add(status); }
        });

        platform.start();
        runUntil(() -> events.contains("failed user") && !initFailures.isEmpty());

        // There is no "init user": the dependent agent is failed without its init running, and its
        // listener hears onFailed.
        assertEquals(Arrays.asList("init network", "failed user"), events);
        assertFalse(user.values());
        assertTrue(user.ParseError() == false);
        // The platform listener gets the failing agent's own status exactly once.
        assertEquals(Collections.singletonList(failure), initFailures);
    }
}
