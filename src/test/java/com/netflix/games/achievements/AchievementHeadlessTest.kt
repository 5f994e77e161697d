package com.netflix.games.achievements

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.nfgsdk.internal.SdkWithServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** In a debug build the headless broadcasts unlock an achievement by name and open the achievements screen. */
@RunWith(RobolectricTestRunner::class)
class AchievementHeadlessTest : SdkWithServer() {
    private fun unlockedOnServer(name: String): Any? = (server.state().feature("achievements")["PROF-0001"] as Map<*, *>?)?.get(name)

    @Test
    fun headlessBroadcastsUnlockAndShowThePanel() {
        System.setProperty("nf.sdk.debug", "true") // a debug build
        val app = ApplicationProvider.getApplicationContext<Application>()
        startSignedIn()

        app.sendBroadcast(Intent("com.netflixgames.HEADLESS_UNLOCK").putExtra("name", "first_steps"))
        waitUntil { unlockedOnServer("first_steps") != null }
        assertNotNull(unlockedOnServer("first_steps"))

        app.sendBroadcast(Intent("com.netflixgames.HEADLESS_SHOW_PANEL"))
        // the screens started before it (the sign-in screen the SDK opened at start) are passed over
        var panel = false
        waitUntil { panel = panel || generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className == AchievementsActivity::class.java.name }; panel }
        assertTrue(panel)
    }
}
