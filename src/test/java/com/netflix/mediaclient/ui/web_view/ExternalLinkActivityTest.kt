/*
 * Launches the external-link activity directly with a URL extra, with no SDK or server set up. It
 * checks through the WebView shadow that this URL was loaded, and that clicking the toolbar's
 * first child finishes the activity.
 */
package com.netflix.mediaclient.ui.web_view

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The help link opens in the SDK's web screen, whose back arrow closes it. */
@RunWith(RobolectricTestRunner::class)
class ExternalLinkActivityTest {
    @Test
    fun loadsTheLinkAndClosesFromTheToolbar() {
        val url = "https://help.netflix.com/games"
        val intent = Intent(ApplicationProvider.getApplicationContext(), ExternalLinkActivity::class.java)
            .putExtra(ExternalLinkActivity.EXTRA_URL, url)
        val activity = Robolectric.buildActivity(ExternalLinkActivity::class.java, intent).setup().get()

        assertEquals(url, shadowOf(activity.binding.externalWebView).lastLoadedUrl)
        // Child 0 of the toolbar is taken to be the back arrow; if the toolbar's children change
        // order, this lookup breaks.
        activity.binding.toolbar.getChildAt(0).performClick()
        assertTrue(activity.isFinishing)
    }
}
