/*
 * Builds the SDK, stops the server at once and asks for one player's identities. The results list
 * must end with exactly one entry, whose status is a network error. After the first result, the
 * short sleep and main-looper idle give any second delivery time to arrive before the count is
 * checked.
 */
package com.netflix.nfgsdk.internal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.netflix.android.api.common.NetflixSdkComponents;
import com.netflix.android.api.player.NetflixPlayerIdentity;
import com.netflix.android.api.player.RequestStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** With the server down, an identities request answers a network error, once. */
@RunWith(RobolectricTestRunner.class)
public class PlayerIdentityServerDownTest extends SdkWithServer {
    @Test
    public void identitiesWithTheServerDownAnswerANetworkErrorOnce() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        NetflixSdkComponents sdk = new ResourceLocationType(app);
        server.stop();
        // The list is synchronized because the callback may add to it from a thread other than the
        // test's.
        List<NetflixPlayerIdentity.GetPlayerIdentitiesResult> results = Collections.synchronizedList(new ArrayList<>());
        sdk.getNetflixPlayerIdentity().getPlayerIdentities(List.of("someone"), results::add);
        runUntil(() -> !results.isEmpty());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        // Checking for a size of exactly 1, rather than at least 1, is what catches a callback
        // delivered twice.
        assertEquals(1, results.size());
        assertEquals(RequestStatus.ERROR_NETWORK, results.get(0).getRequestStatus());
    }
}
