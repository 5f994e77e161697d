package com.netflix.mediaclient.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.mediaclient.ui.web_view.ExternalLinkActivity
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
 * The app goes to the background on the settings menu (after a visit to the help page); back in the foreground, the game's singleTask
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
        // the help page opened from the menu, then closed
        menu.pause()
        val help = Robolectric.buildActivity(ExternalLinkActivity::class.java, Intent(app, ExternalLinkActivity::class.java)).setup()
        menu.stop()
        help.get().finish()
        help.pause()
        menu.restart().resume()
        help.stop().destroy()
        assertTrue(NetflixActivityStateManager.isNetflixUiShown())

        menu.pause().stop()
        assertFalse(NetflixActivityStateManager.isNetflixUiShown())
        menu.destroy()
        game.restart()

        assertEquals(MenuActivity::class.java.name, shadowOf(game.get()).nextStartedActivity.component!!.className)
    }
}
