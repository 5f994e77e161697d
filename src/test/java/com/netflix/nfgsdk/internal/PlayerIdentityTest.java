/*
 * Builds the SDK and waits for its first user-state event, which has no profile. It then logs in
 * through the user agent and waits for a state event that carries a player id. It checks the
 * current player's id and handle. One identities request then asks for three ids: the current
 * player, another known player and an unknown id. The request must be OK, with a per-id status for
 * each.
 */
package com.netflix.nfgsdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.netflix.android.api.common.NetflixSdkComponents;
import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.android.api.player.NetflixPlayerIdentity;
import com.netflix.android.api.player.PlayerIdentity;
import com.netflix.android.api.player.PlayerIdentityStatus;
import com.netflix.android.api.player.RequestStatus;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.service.user.LoginParams;
import com.netflix.mediaclient.service.user.UserAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** After sign-in the current player is the signed-in profile, and identities come back per id. */
@RunWith(RobolectricTestRunner.class)
public class PlayerIdentityTest extends SdkWithServer {
    /**
     * The list is synchronized because the handler and the login callback may add to it from
     * threads other than the test's.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    @Test
    public void signedInPlayerIsTheCurrentPlayerAndIdentitiesComeBackPerId() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        NetflixSdkComponents sdk = new ResourceLocationType(app);
        sdk.registerEventReceiver(new NetflixSdkEventHandler() {
            public void onNetflixUiHidden() { }
            public void onNetflixUiVisible() { }
            // Records the playerId, or null when there is no current profile, so the wait below
            // can tell a signed-in state from the first one.
            public void onUserStateChange(NetflixSdkState state) { events.add("state " + (state.currentProfile == null ? null : state.currentProfile.playerId)); }
        });
        runUntil(() -> events.contains("state null"));
        UserAgent userAgent = NetflixPlatformProvider.getNetflixPlatform().NetworkError().NoConnectionError(UserAgent.class);
        // The first wait makes sure the SDK is up before this login; the login result is recorded,
        // but the test waits on the state change instead.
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
        assertEquals("UCID-0001", current.getPlayerId()); // the signed-in profile PROF-0001 of the data file
        assertEquals("AlexPlays", current.getHandle());

        List<NetflixPlayerIdentity.GetPlayerIdentitiesResult> results = new ArrayList<>();
        // One request covers three cases: the current player's own id, another player's id and an
        // id the server does not know.
        players.getPlayerIdentities(List.of(current.getPlayerId(), "UCID-0101", "no-such-player"), results::add);
        runUntil(() -> !results.isEmpty());

        NetflixPlayerIdentity.GetPlayerIdentitiesResult result = results.get(0);
        assertEquals(RequestStatus.OK, result.getRequestStatus());
        assertEquals(PlayerIdentityStatus.OK, result.getPlayerIdentityResults().get(current.getPlayerId()).getStatus());
        assertEquals("SamTheGreat", result.getPlayerIdentityResults().get("UCID-0101").getPlayerIdentity().getHandle());
        // An unknown id does not fail the whole request: the request status stays OK, and only
        // that id's entry is NOT_FOUND.
        assertEquals(PlayerIdentityStatus.NOT_FOUND, result.getPlayerIdentityResults().get("no-such-player").getStatus());
    }
}
