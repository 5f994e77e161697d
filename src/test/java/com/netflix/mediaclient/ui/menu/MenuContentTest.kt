package com.netflix.mediaclient.ui.menu

import android.view.View
import android.widget.TextView
import com.netflix.mediaclient.ui.SignedInSdk
import com.netflix.nfgsdk.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The settings menu shows the signed-in profile, the SDK and game versions and the achievements count. */
@RunWith(RobolectricTestRunner::class)
class MenuContentTest : SignedInSdk() {
    @Test
    fun showsProfileVersionsAndAchievementsCount() {
        startSignedIn()
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        val name = menu.requireViewById<TextView>(R.id.profile_name)
        val count = menu.requireViewById<TextView>(R.id.menu_achievements_count)
        runUntil { name.text.isNotEmpty() && count.text.isNotEmpty() }

        assertEquals("Alex", name.text.toString())
        assertEquals("AlexPlays", menu.requireViewById<TextView>(R.id.profile_handle).text.toString())
        assertEquals("SDK version: 0.13.0+461.32688418", menu.requireViewById<TextView>(R.id.menu_sdk_version).text.toString())
        // the game version and the ESN show on a long press of the SDK version
        menu.requireViewById<View>(R.id.menu_sdk_version).performLongClick()
        assertEquals("Game version: 1.0", menu.requireViewById<TextView>(R.id.menu_game_version).text.toString())
        assertEquals(View.VISIBLE, menu.requireViewById<View>(R.id.menu_esn).visibility)
        assertEquals("0/3", count.text.toString())
    }
}
