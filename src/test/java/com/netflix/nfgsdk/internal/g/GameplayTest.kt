package com.netflix.nfgsdk.internal.g

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.AuthFailureError
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentCallback
import com.netflix.nfgsdk.internal.ResourceLocationType
import com.netflix.nfgsdk.internal.SdkWithServer
import java.time.Duration
import org.cocos2dx.lib.Cocos2dxActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** With a signed-in player and the game in front, gameplay start, heartbeat and stop reach the server. */
@RunWith(RobolectricTestRunner::class)
class GameplayTest : SdkWithServer() {
    private var done = false
    private val callback = object : UserAgentCallback {
        override fun onLoginComplete(status: Status, profileGuid: String?, profileName: String?) { done = true }
        override fun onLogoutComplete(status: Status, reason: String?) = Unit
        override fun onProfileChangeComplete(status: Status, profileGuid: String?, profileName: String?, extra: String?) { done = true }
    }

    @Test
    fun gameplayStartsBeatsAndStopsWhileTheGameIsInFront() {
        ResourceLocationType(ApplicationProvider.getApplicationContext<Application>())
        val platform = NetflixPlatformProvider.getNetflixPlatform()!!.NetworkError()
        runUntil { (platform.AuthFailureError("gameSession") as Agent?)?.values() == true }
        val game = Robolectric.buildActivity(Cocos2dxActivity::class.java).setup()

        // The player signs in and picks a profile (what the sign-in screens ask the user agent to do).
        val user = platform.NoConnectionError(UserAgent::class.java)!!
        user.loginUser(LoginParams("player@example.com", "correct horse battery", null, null, false, 0, null, null, AuthFailureError.SIZE_64), callback)
        runUntil { done }
        done = false
        user.selectProfile("PROF-0001", null, callback)
        runUntil { done }

        val events = { type: String -> server.state().loggedEvents().filter { it.getString("type") == type } }
        runUntil { events("GameplayStart").isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        game.pause().stop()
        runUntil { events("GameplayStop").isNotEmpty() }

        val start = events("GameplayStart").single()
        val heartbeat = events("GameHeartbeat").last()
        val stop = events("GameplayStop").single()
        assertEquals("games/lifecycleevents", start.getString("path"))
        val sessionId = start.getString("gameplaySessionId")
        assertEquals(sessionId, heartbeat.getString("gameplaySessionId"))
        assertEquals(sessionId, stop.getString("gameplaySessionId"))
        assertTrue(heartbeat.getLong("duration") > 0)
        assertTrue(stop.getLong("duration") >= heartbeat.getLong("duration"))
    }
}
