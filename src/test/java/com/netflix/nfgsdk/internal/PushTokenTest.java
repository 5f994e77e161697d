/*
 * Builds the SDK, waits for the user agent to be ready, and checks that no push token is stored
 * and the server has no push consent. It registers a token with spaces around it and expects it
 * trimmed, both in the "nfxpref" preferences and as a pushConsent key. It turns notifications off
 * and registers again, expecting the consent gone. Last, it sends a received event whose JSON must
 * appear in the server's logged events.
 */
package com.netflix.nfgsdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.netflix.android.api.common.NetflixSdkComponents;
import com.netflix.android.api.msg.NetflixMessaging;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.service.user.UserAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * First run (no token stored) starts quietly; the game's push token is stored (trimmed) and
 * registered with the server while notifications are on, and revoked once they are off; a
 * push-notification event from the game reaches the server's event log.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest extends SdkWithServer {
    @Test
    public void pushTokenIsStoredAndRegisteredThenRevokedWhenNotificationsAreOff() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        NetflixSdkComponents sdk = new ResourceLocationType(app);
        runUntil(() -> NetflixPlatformProvider.getNetflixPlatform().NetworkError().NoConnectionError(UserAgent.class).values());
        NetflixMessaging messaging = sdk.getNetflixMessaging();
        // The sleep gives start-up work time to run, so the empty checks below do not pass just
        // because nothing has happened yet.
        Thread.sleep(200);
        assertNull(app.getSharedPreferences("nfxpref", Context.MODE_PRIVATE).getString("nf_push_token", null));
        assertTrue(server.state().feature("pushConsent").isEmpty());

        // The spaces on both sides test the trimming: " push-token-1 " must be stored and sent as
        // "push-token-1".
        messaging.registerMessagingToken(" push-token-1 ");
        runUntil(() -> server.state().feature("pushConsent").containsKey("push-token-1"));
        assertEquals("push-token-1", app.getSharedPreferences("nfxpref", Context.MODE_PRIVATE).getString("nf_push_token", null));
        assertTrue(server.state().feature("pushConsent").containsKey("push-token-1"));

        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // The same token is registered again; with notifications off, this call must remove the
        // consent rather than add it.
        messaging.registerMessagingToken("push-token-1");
        runUntil(() -> server.state().feature("pushConsent").isEmpty());
        assertFalse(server.state().feature("pushConsent").containsKey("push-token-1"));

        messaging.notifyMessagingEvent(com.netflix.games.ParseError.Received, "{\"campaign\":\"spring\"}");
        runUntil(() -> server.state().loggedEvents().toString().contains("PushNotificationReceived"));
        assertTrue(server.state().loggedEvents().stream().anyMatch(e ->
                e.optString("type").equals("PushNotificationReceived") && e.toString().contains("spring")));
    }
}
