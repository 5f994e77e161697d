package com.netflix.mediaclient.ui

import android.content.pm.ActivityInfo
import com.netflix.mediaclient.ui.menu.MenuActivity
import org.cocos2dx.lib.Cocos2dxActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app goes to the background on the settings menu; back in the foreground, the game's singleTask
 * activity comes to the front (clearing the menu above it) and the SDK opens the menu again.
 */
@RunWith(RobolectricTestRunner::class)
class RestoreAfterBackgroundTest : SignedInSdk() {
    @Test
    fun theSdkScreenIsRestored() {
        startSignedIn()
        // the game's activity as a game declares it
        shadowOf(app.packageManager).addOrUpdateActivity(ActivityInfo().apply {
            name = Cocos2dxActivity::class.java.name
            packageName = app.packageName
            launchMode = ActivityInfo.LAUNCH_SINGLE_TASK
        })
        val game = Robolectric.buildActivity(Cocos2dxActivity::class.java).setup().pause()
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup()
        game.stop()
        assertTrue(NetflixActivityStateManager.isNetflixUiShown())

        menu.pause().stop()
        assertFalse(NetflixActivityStateManager.isNetflixUiShown())
        menu.destroy()
        game.restart()

        assertEquals(MenuActivity::class.java.name, shadowOf(game.get()).nextStartedActivity.component!!.className)
    }
}
