/*
 * Edits the server's sdkConfig so SSO is off and one package is revoked, then builds the SDK. A
 * handler records each callback as a string in events. After the first user-state event, the test
 * checks the component types, that each named agent exists and is ready, and that the config agent
 * holds the revoked package list. Raising and lowering the visibility counter must then add the
 * visible and hidden events, in that order.
 */
package com.netflix.nfgsdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.netflix.android.api.common.NetflixSdkComponents;
import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.ui.UiVisibilityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

/**
 * The game builds the SDK: every agent comes up against the server stand-in, the SDK config the
 * server answers is stored and read back by the config agent, and handlers get events.
 */
@RunWith(RobolectricTestRunner.class)
public class NetflixSdkTest extends SdkWithServer {
    /**
     * The list is synchronized, so the handler's adds and the test's reads can run on different
     * threads.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    @Test
    public void sdkStartReachesReadyAndHandlersGetStateAndUiVisibility() throws Exception {
        // The config is changed before the SDK is built, so the values checked further down come
        // from this edited config.
        server.state().data().getJSONObject("sdkConfig").put("isSsoDisabled", true)
                .put("ssoRevokedAppPackages", new JSONArray().put("com.example.othergame"));
        Application app = ApplicationProvider.getApplicationContext();
        NetflixSdkComponents sdk = new ResourceLocationType(app);
        sdk.registerEventReceiver(new NetflixSdkEventHandler() {
            public void onNetflixUiHidden() { events.add("hidden"); }
            public void onNetflixUiVisible() { events.add("visible"); }
            public void onUserStateChange(NetflixSdkState state) { events.add("state " + state.currentProfile); }
        });

        // "state null" is the user-state event with no current profile, since nobody has signed in
        // yet.
        runUntil(() -> events.contains("state null"));

        assertTrue(sdk.getNetflixSdk() instanceof NetflixSdkImpl);
        assertTrue(sdk.getAchievements() instanceof com.netflix.games.achievements.AchievementServiceImpl);
        for (String name : new String[] {"deviceauth", "network", "msl", "logging", "SDK config", "user", "gameUserManager", "Game Features Agent", "gameSession"}) {
            Agent agent = (Agent) NetflixPlatformProvider.getNetflixPlatform().NetworkError().AuthFailureError(name);
            assertNotNull(name, agent);
            assertTrue(name + " ready", agent.values());
        }

        com.netflix.mediaclient.service.c.ParseError config = NetflixPlatformProvider.getNetflixPlatform().NetworkError()
                .NoConnectionError(com.netflix.mediaclient.service.c.ParseError.class);
        runUntil(config::ServerError);
        assertEquals(1, server.state().feature("sdkConfig").size());
        assertTrue(config.ServerError());
        // This reads back the package put into ssoRevokedAppPackages before start.
        assertEquals(List.of("com.example.othergame"), new ArrayList<>(config.Request$ResourceLocationType()));
        assertTrue(new com.netflix.mediaclient.service.c.AuthFailureError(app).sdkConfig().JSONException().AuthFailureError());

        // One increment and one decrement give a visible event and then a hidden one; the final
        // equals rules out any extra event or a different order.
        UiVisibilityManager.INSTANCE.incrementActivityCounter();
        UiVisibilityManager.INSTANCE.decrementActivityCounter();
        runUntil(() -> events.contains("hidden"));

        assertEquals(List.of("state null", "visible", "hidden"), events);
    }
}
