/*
 * Taps switch profile in a signed-in settings menu. The next started activity must be the profiles
 * gate, and the menu must be finishing, so the gate replaces the menu rather than opening above
 * it.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.mediaclient.ui.SignedInSdk
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.nfgsdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Switch profile in the settings menu opens the profiles gate in its place. */
@RunWith(RobolectricTestRunner::class)
class MenuSwitchProfileTest : SignedInSdk() {
    @Test
    fun opensTheProfilesGate() {
        startSignedIn()
        val menu = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        menu.requireViewById<android.view.View>(R.id.menu_switch_profile).performClick()

        // This is read without waiting, so the gate intent must already be started when the click
        // returns.
        assertEquals(ProfilesGateActivity::class.java.name, shadowOf(menu).nextStartedActivity.component!!.className)
        assertTrue(menu.isFinishing)
    }
}
