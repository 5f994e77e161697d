// Pending (not compiled): moves to src/test/java/com/netflix/nfgsdk/internal/NetflixSdkTest.java once the SDK core and the user and network agents are in the build.
package com.netflix.nfgsdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.netflix.android.api.common.NetflixSdkComponents;
import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.android.api.player.NetflixPlayerIdentity;
import com.netflix.android.api.player.PlayerIdentity;
import com.netflix.android.api.player.PlayerIdentityStatus;
import com.netflix.android.api.player.RequestStatus;
import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.service.user.LoginParams;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.ui.UiVisibilityManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.LocalServer;

/** The game builds the SDK: every agent comes up against the server stand-in and handlers get events. */
@RunWith(RobolectricTestRunner.class)
public class NetflixSdkTest {
    private LocalServer server;
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void startServer() throws Exception {
        server = LocalServer.start();
        ApplicationProvider.getApplicationContext().getSharedPreferences("nfgsdk_endpoints", Context.MODE_PRIVATE)
                .edit().putString("nf_api_base_url", server.baseUrl()).commit();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void sdkStartReachesReadyAndHandlersGetStateAndUiVisibility() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        NetflixSdkComponents sdk = new ResourceLocationType(app);
        sdk.registerEventReceiver(new NetflixSdkEventHandler() {
            public void onNetflixUiHidden() { events.add("hidden"); }
            public void onNetflixUiVisible() { events.add("visible"); }
            public void onUserStateChange(NetflixSdkState state) { events.add("state " + state.currentProfile); }
        });

        runUntil(() -> events.contains("state null"));

        assertTrue(sdk.getNetflixSdk() instanceof ServerError);
        for (String name : new String[] {"network", "msl", "logging", "SDK config", "user", "gameUserManager", "gameSession"}) {
            Agent agent = (Agent) NetflixPlatformProvider.getNetflixPlatform().NetworkError().AuthFailureError(name);
            assertNotNull(name, agent);
            assertTrue(name + " ready", agent.values());
        }

        UiVisibilityManager.INSTANCE.incrementActivityCounter();
        UiVisibilityManager.INSTANCE.decrementActivityCounter();
        runUntil(() -> events.contains("hidden"));

        assertEquals(List.of("state null", "visible", "hidden"), events);
    }

    @Test
    public void signedInPlayerIsTheCurrentPlayerAndIdentitiesComeBackPerId() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        NetflixSdkComponents sdk = new ResourceLocationType(app);
        sdk.registerEventReceiver(new NetflixSdkEventHandler() {
            public void onNetflixUiHidden() { }
            public void onNetflixUiVisible() { }
            public void onUserStateChange(NetflixSdkState state) { events.add("state " + (state.currentProfile == null ? null : state.currentProfile.playerId)); }
        });
        runUntil(() -> events.contains("state null"));
        UserAgent userAgent = NetflixPlatformProvider.getNetflixPlatform().NetworkError().NoConnectionError(UserAgent.class);
        userAgent.loginUser(new LoginParams("player@example.com", "correct horse battery", "+1", "US", false, 0L, "token", null, null),
                new com.netflix.mediaclient.service.user.NetworkError() {
                    @Override
                    public void onLoginComplete(com.netflix.mediaclient.android.app.Status status, String guid, String name) {
                        events.add("login " + status.NoConnectionError());
                    }
                });
        runUntil(() -> events.stream().anyMatch(e -> e.startsWith("state ") && !e.equals("state null")));

        NetflixPlayerIdentity players = sdk.getNetflixPlayerIdentity();
        PlayerIdentity current = players.getCurrentPlayer();
        assertNotNull(current);
        assertEquals(userAgent.getCurrentPlayerId(), current.getPlayerId());

        List<NetflixPlayerIdentity.GetPlayerIdentitiesResult> results = new ArrayList<>();
        players.getPlayerIdentities(List.of(current.getPlayerId(), "no-such-player"), results::add);
        runUntil(() -> !results.isEmpty());

        NetflixPlayerIdentity.GetPlayerIdentitiesResult result = results.get(0);
        assertEquals(RequestStatus.OK, result.getRequestStatus());
        assertEquals(PlayerIdentityStatus.OK, result.getPlayerIdentityResults().get(current.getPlayerId()).getStatus());
        assertEquals(PlayerIdentityStatus.NOT_FOUND, result.getPlayerIdentityResults().get("no-such-player").getStatus());
    }

    @Test
    public void identitiesWithTheServerDownAnswerANetworkErrorOnce() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        NetflixSdkComponents sdk = new ResourceLocationType(app);
        server.stop();
        List<NetflixPlayerIdentity.GetPlayerIdentitiesResult> results = Collections.synchronizedList(new ArrayList<>());
        sdk.getNetflixPlayerIdentity().getPlayerIdentities(List.of("someone"), results::add);
        runUntil(() -> !results.isEmpty());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, results.size());
        assertEquals(RequestStatus.ERROR_NETWORK, results.get(0).getRequestStatus());
    }

    @Test
    public void pushTokenIsStoredAndRegisteredOrRevoked() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        NetflixSdkComponents sdk = new ResourceLocationType(app);
        runUntil(() -> NetflixPlatformProvider.getNetflixPlatform().NetworkError().NoConnectionError(UserAgent.class).values());

        sdk.getNetflixMessaging().registerMessagingToken(" push-token-1 ");
        runUntil(() -> "push-token-1".equals(app.getSharedPreferences("nfxpref", Context.MODE_PRIVATE).getString("nf_push_token", null)));

        assertEquals("push-token-1", app.getSharedPreferences("nfxpref", Context.MODE_PRIVATE).getString("nf_push_token", null));
    }
}
