/*
 * Makes every construction of the MSL client throw KeyRequestFailedException through a Robolectric
 * shadow, then starts the SDK against the server set up by SdkWithServer. A listener on the
 * platform collects failure statuses. The test waits for the first one and checks its status code,
 * plus the crypto error manager's log line and throwable.
 */
package com.netflix.mediaclient.service.msl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.msl.client.error.KeyRequestFailedException;
import com.netflix.nfgsdk.internal.ResourceLocationType;
import com.netflix.nfgsdk.internal.SdkWithServer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;

/**
 * When the MSL client cannot be built for a key failure, the SDK start fails with the status the
 * crypto error manager gives it, and the manager reports the failure as coming from MSL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MslKeyFailureTest.KeyRequestFailingClient.class)
public class MslKeyFailureTest extends SdkWithServer {
    @Test
    public void keyFailureFailsTheStartWithTheCryptoStatus() throws Exception {
        // The listener adds to this list while the runUntil condition reads it on the test thread.
        List<Status> failures = new CopyOnWriteArrayList<>();
        // The SDK object itself is not kept; the test reaches the platform through
        // NetflixPlatformProvider.
        new ResourceLocationType(ApplicationProvider.getApplicationContext());
        NetflixPlatformProvider.getNetflixPlatform().AuthFailureError(new com.netflix.mediaclient.service.valueOf() {
            public void NetworkError(UserAgent agent) { }
            public void JSONException(Status failStatus) { failures.add(failStatus); }
        });
        runUntil(() -> !failures.isEmpty());

        // Only the first failure is checked: it carries the DRM key-request code that the log line
        // below also names.
        assertEquals(StatusCode.DRM_FAILURE_MEDIADRM_GET_KEY_REQUEST, failures.get(0).ParseError());
        ShadowLog.LogItem report = ShadowLog.getLogsForTag("nf_cryptoErrorManager").get(0);
        // The log text is the status code's name followed by errorSource=msl, which ties the
        // failure to MSL.
        assertEquals("DRM_FAILURE_MEDIADRM_GET_KEY_REQUEST errorSource=msl", report.msg);
        assertTrue(report.throwable instanceof KeyRequestFailedException);
    }

    /** The MSL client, whose key request fails while it is built. */
    @Implements(className = "com.netflix.msl.client.NoConnectionError")
    public static class KeyRequestFailingClient {
        /**
         * Replaces the client's constructor so it throws before building anything; for Robolectric
         * to apply it, the parameter types must match the real constructor.
         */
        @Implementation
        protected void __constructor__(com.netflix.msl.client.a.valueOf node, com.netflix.msl.client.a.Request$ResourceLocationType network)
                throws KeyRequestFailedException {
            throw new KeyRequestFailedException("key request failed", null);
        }
    }
}
