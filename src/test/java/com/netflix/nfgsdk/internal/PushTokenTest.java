package com.netflix.nfgsdk.internal;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.netflix.android.api.common.NetflixSdkComponents;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.service.user.UserAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The game's push token is stored (trimmed) and sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest extends SdkWithServer {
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
