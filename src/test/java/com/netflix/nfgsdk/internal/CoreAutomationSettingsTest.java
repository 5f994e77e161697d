/*
 * Stores automation params as JSON under "test_params", plants a cookie, sets the static
 * ParseError.NetworkError flag and builds the SDK. It then reads back the stack, the country, the
 * language and the network speed. It expects the cookies cleared and times a throttled read. The
 * flag is reset in finally, so later tests in the same process do not see it set.
 */
package com.netflix.nfgsdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.webkit.CookieManager;

import androidx.test.core.app.ApplicationProvider;

import com.netflix.mediaclient.service.NetflixPlatformProvider;
import com.netflix.mediaclient.service.deviceauth.NoConnectionError;
import com.netflix.mediaclient.util.ParseError;
import com.netflix.mediaclient.util.PreferenceUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A debug start applies the automation test params: API stack, country and language, network speed (the throttle's limit). */
@RunWith(RobolectricTestRunner.class)
public class CoreAutomationSettingsTest extends SdkWithServer {
    @Test
    public void debugStartAppliesTheAutomationTestParams() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        PreferenceUtils.ParseError(app, "test_params", "{\"stack\":\"test\",\"country\":\"gb\",\"language\":\"en\",\"network_speed\":\"1\"}");
        CookieManager.getInstance().setCookie(server.baseUrl(), "session=old-stack");
        // A cookie must exist beforehand, so that the later hasCookies check shows the start
        // cleared it.
        assertTrue(CookieManager.getInstance().hasCookies());
        ParseError.NetworkError = true;
        try {
            new ResourceLocationType(app);

            assertEquals(NoConnectionError.TEST, com.netflix.games.ParseError.AuthFailureError(app));
            // The JSON gives "gb" and "en", but the stored values are the upper-case "GB" and
            // "EN".
            assertEquals("GB", PreferenceUtils.JSONException(app, "debug_override_preference_country", null));
            assertEquals("EN", PreferenceUtils.JSONException(app, "debug_override_preference_language", null));
            // The string "1" in the JSON comes back as the int 1; the default of -1 would show
            // that the key was never written.
            assertEquals(1, PreferenceUtils.AuthFailureError(app, "debug_network_speed_key", -1));
            assertFalse(CookieManager.getInstance().hasCookies());

            // the network agent sets the throttle to the chosen speed: 8 KB read in 1 KB steps take most of a second
            runUntil(() -> NetflixPlatformProvider.getNetflixPlatform().NetworkError().NoConnectionError(com.netflix.mediaclient.service.d.DataRequestSenderImpl.class).values());
            InputStream throttled = com.netflix.android.volley.d.ThrottlingInputStream.wrap(new ByteArrayInputStream(new byte[8192]));
            long start = System.currentTimeMillis();
            while (throttled.read(new byte[1024]) > 0) { }
            // The 500 ms bound leaves room below a full second for timing slack, while an
            // unthrottled read of an in-memory array would still fail it.
            assertTrue(System.currentTimeMillis() - start >= 500);
        } finally {
            ParseError.NetworkError = false;
        }
    }
}
