package com.netflix.games.achievements

import com.netflix.nfgsdk.internal.SdkWithServer
import kotlinx.coroutines.runBlocking
import org.cocos2dx.lib.Cocos2dxActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** A new unlock made while the game's activity is in front shows one toast, and the player is marked notified. */
@RunWith(RobolectricTestRunner::class)
class AchievementToastTest : SdkWithServer() {
    private fun readOnServer(name: String): Any? = (server.state().feature("achievementsRead")["PROF-0001"] as Map<*, *>?)?.get(name)

    @Test
    fun newUnlockShowsOneToastAndIsMarkedNotified() = runBlocking {
        val achievements = startSignedIn().achievements
        Robolectric.buildActivity(Cocos2dxActivity::class.java).setup() // the game's activity in front
        assertEquals(AchievementStatus.OK, achievements.loadAchievements().status)

        assertEquals(AchievementStatus.OK, achievements.unlock("hot_hands").status)
        waitUntil { readOnServer("hot_hands") != null }
        waitUntil(100) { false } // time for a second toast, if one came

        assertNotNull(readOnServer("hot_hands"))
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals("Achievement unlocked: Hot Hands", ShadowToast.getTextOfLatestToast())
    }
}
