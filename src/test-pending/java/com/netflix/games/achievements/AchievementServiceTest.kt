// Pending (not compiled): moves to src/test/java/com/netflix/games/achievements/AchievementServiceTest.kt once
// the achievements service, the game-features agent and the user agent are in the build.
package com.netflix.games.achievements

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.NetworkError
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.nfgsdk.internal.ResourceLocationType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalServer

/** The game's achievements service once the SDK is up with a signed-in player: the panel and the debug broadcasts. */
@RunWith(RobolectricTestRunner::class)
class AchievementServiceTest {
    private lateinit var server: LocalServer
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    private fun runUntil(done: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    private fun userAgent() = NetflixPlatformProvider.getNetflixPlatform()?.NetworkError()?.NoConnectionError(UserAgent::class.java)

    @Before
    fun startSdkSignedIn() {
        server = LocalServer.start()
        app.getSharedPreferences("nfgsdk_endpoints", Context.MODE_PRIVATE).edit().putString("nf_api_base_url", server.baseUrl()).commit()
        ResourceLocationType(app)
        runUntil { userAgent()?.values() == true }
        userAgent()!!.loginUser(LoginParams("player@example.com", "correct horse battery", null, null, false, 0L, null, null, null),
            object : NetworkError() {})
        runUntil { userAgent()!!.currentProfileGuid != null }
    }

    @After
    fun stop() = server.stop()

    private fun service() = ParseError.NoConnectionError.ParseError(app, NetflixPlatformProvider.getNetflixPlatform()!!, com.netflix.games.AuthFailureError())

    @Test
    fun showPanelOpensTheAchievementsScreen() {
        val achievements = service()
        runUntil { runBlocking { achievements.loadAchievements() }.status == AchievementStatus.OK }
        runBlocking { achievements.showPanel() }
        runUntil { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(AchievementsActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun headlessUnlockBroadcastUnlocks() {
        val achievements = service()
        runUntil { runBlocking { achievements.loadAchievements() }.status == AchievementStatus.OK }
        app.sendBroadcast(Intent("com.netflixgames.HEADLESS_UNLOCK").putExtra("name", "first_steps"))
        runUntil { runBlocking { achievements.loadAchievements() }.achievements?.single { it.name == "first_steps" }?.locked == false }
        assertEquals(false, runBlocking { achievements.loadAchievements() }.achievements!!.single { it.name == "first_steps" }.locked)
    }
}
