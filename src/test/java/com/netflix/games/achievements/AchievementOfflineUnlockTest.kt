package com.netflix.games.achievements

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.netflix.nfgsdk.internal.SdkWithServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork

/**
 * An unlock made offline is queued, and sent to the server when the system reports a network
 * again (the game-features agent's network callback).
 */
@RunWith(RobolectricTestRunner::class)
class AchievementOfflineUnlockTest : SdkWithServer() {
    private fun unlockedOnServer(name: String): Any? = (server.state().feature("achievements")["PROF-0001"] as Map<*, *>?)?.get(name)

    @Test
    fun offlineUnlockIsSentWhenTheNetworkReturns() = runBlocking {
        val achievements = startSignedIn().achievements
        assertEquals(AchievementStatus.OK, achievements.loadAchievements().status)
        val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
        waitUntil { shadowOf(connectivity).networkCallbacks.isNotEmpty() } // the game-features agent listens for networks

        setOnline(false)
        val queued = achievements.unlock("hot_hands")
        assertEquals(AchievementStatus.OK, queued.status)
        assertNull(unlockedOnServer("hot_hands"))

        // The network returns a while later: the system calls the registered network callbacks.
        setOnline(true)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21))
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(ShadowNetwork.newInstance(1)) }
        waitUntil { unlockedOnServer("hot_hands") != null }

        assertEquals(false, achievements.loadAchievements().achievements!!.single { it.name == "hot_hands" }.locked)
    }
}
