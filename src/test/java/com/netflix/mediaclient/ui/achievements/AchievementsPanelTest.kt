/*
 * Signs in with the achievements helpers and unlocks first_steps. It then checks that showPanel
 * starts AchievementsActivity and that a screen built from that same intent shows the count and
 * both lists. Reusing the started intent gives the activity whatever extras showPanel put on it.
 */
package com.netflix.mediaclient.ui.achievements

import android.app.Application
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.startSignedIn
import com.netflix.games.achievements.waitUntil
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.SdkWithServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The game's showPanel() opens the achievements screen, which shows the profile's unlocked and locked achievements and the count. */
@RunWith(RobolectricTestRunner::class)
class AchievementsPanelTest : SdkWithServer() {
    @Test
    fun showPanelOpensTheScreenWithTheCounts() {
        val achievements = startSignedIn().achievements
        assertEquals(AchievementStatus.OK, runBlocking { achievements.unlock("first_steps") }.status)

        runBlocking { achievements.showPanel() }
        // nextStartedActivity takes the intent off Robolectric's queue, so it is read once and
        // kept.
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(AchievementsActivity::class.java.name, started.component!!.className)

        val screen = Robolectric.buildActivity(AchievementsActivity::class.java, started).setup().get()
        val count = screen.findViewById<TextView>(R.id.count_text)!!
        val unlocked = screen.findViewById<RecyclerView>(R.id.unlocked_list)!!
        val locked = screen.findViewById<RecyclerView>(R.id.locked_list)!!
        // 1/3 is the one unlock above out of three achievements, giving 1 unlocked row and 2
        // locked rows. The views fill in after setup, so all three values are polled together.
        waitUntil { count.text.toString() == "1/3" && unlocked.adapter!!.itemCount == 1 && locked.adapter!!.itemCount == 2 }

        assertEquals("1/3", count.text.toString())
        assertEquals(1, unlocked.adapter!!.itemCount)
        assertEquals(2, locked.adapter!!.itemCount)
    }
}
