/*
 * Builds and signs in the SDK through startSignedIn, unlocks one achievement, then reloads the
 * whole list to check the unlock stuck. It ends with a name the server does not know.
 */
package com.netflix.games.achievements

import com.netflix.nfgsdk.internal.SdkWithServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The game unlocks by name through sdk.getAchievements(): a later load has it unlocked; an unknown name fails. */
@RunWith(RobolectricTestRunner::class)
class AchievementUnlockFromStartTest : SdkWithServer() {
    @Test
    fun unlockByNameShowsInALaterLoadAndAnUnknownNameFails() = runBlocking {
        val achievements = startSignedIn().achievements

        val unlocked = achievements.unlock("first_steps")
        assertEquals(AchievementStatus.OK, unlocked.status)
        assertEquals(false, unlocked.achievement.locked)

        val loaded = achievements.loadAchievements()
        assertEquals(AchievementStatus.OK, loaded.status)
        // Turning the list into a name-to-locked map lets one comparison check all three
        // achievements. It fails on any extra or missing name, and only first_steps should have
        // changed.
        val locked = loaded.achievements!!.associate { it.name to it.locked }
        assertEquals(mapOf("first_steps" to false, "hot_hands" to true, "secret_kitchen" to true), locked)

        assertEquals(AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT, achievements.unlock("no_such_thing").status)
    }
}
