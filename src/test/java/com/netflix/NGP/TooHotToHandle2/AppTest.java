/*
 * Checks how App's start-up configures DeltaDNA analytics. The first test relies on Robolectric
 * having already run App.onCreate under the default locale, where the environment key is set and
 * both PIPL consents stay null. The second test switches to the Chinese locale and runs onCreate
 * again, after which both consents are FALSE. The default locale is JVM-wide, so it is put back
 * after each test.
 */
package com.netflix.NGP.TooHotToHandle2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.test.core.app.ApplicationProvider;

import com.deltadna.android.sdk.DDNA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final Locale original = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(original);
    }

    @Test
    public void startInitialisesAnalyticsAndLeavesConsentUnsetOutsidePipl() {
        App app = ApplicationProvider.getApplicationContext();

        assertEquals(App.class, app.getClass());
        assertEquals("YOUR_DDNA_ENVIRONMENT_KEY", DDNA.instance().getConfiguration().getEnvironmentKey());
        assertNull(DDNA.instance().getPiplUseConsent());
        assertNull(DDNA.instance().getPiplExportConsent());
    }

    @Test
    public void startDeclinesBothPiplConsentsWhenRequired() {
        Locale.setDefault(Locale.CHINA);
        App app = ApplicationProvider.getApplicationContext();

        app.onCreate();

        assertEquals(Boolean.FALSE, DDNA.instance().getPiplUseConsent());
        assertEquals(Boolean.FALSE, DDNA.instance().getPiplExportConsent());
    }
}
