package com.netflix.cl

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.netflix.mediaclient.service.NetflixPlatformListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.nfgsdk.internal.ResourceLocationType
import com.netflix.nfgsdk.internal.SdkWithServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** While an SDK screen is shown a CL navigation session is open; it ends when the screen hides. Both reach the server. */
@RunWith(RobolectricTestRunner::class)
class UiSessionTest : SdkWithServer() {
    @Test
    fun sdkScreenShownAndHiddenOpensAndEndsASession() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val achievements = ResourceLocationType(app).achievements
        var ready = false
        NetflixPlatformProvider.getNetflixPlatform()!!.addListener(object : NetflixPlatformListener() {
            override fun onInitialized(userAgent: UserAgent) { ready = true }
        })
        runUntil { ready }
        runUntil { shadowOf(app).nextStartedActivity?.component?.className == SdkAuthActivity::class.java.name } // the SDK's sign-in screen at start

        // The game opens the achievements panel; Android starts the screen the SDK asked for, then the player closes it.
        runBlocking { achievements.showPanel() }
        val intent = shadowOf(app).nextStartedActivity
        assertNotNull(intent)
        Robolectric.buildActivity(AchievementsActivity::class.java, intent).setup().pause().stop().destroy()

        val events = { type: String -> server.state().loggedEvents().filter { it.getString("type") == type } }
        runUntil { events("SessionEnded").isNotEmpty() }
        val opened = events("NavigationLevel").single { it.getString("view") == "ngdpUi" }
        assertEquals("cl/events", opened.getString("path"))
        assertEquals(1, events("SessionEnded").count { it.getLong("sessionId") == opened.getLong("sessionId") })
    }
}
