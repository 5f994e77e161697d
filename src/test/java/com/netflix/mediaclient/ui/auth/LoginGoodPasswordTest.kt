package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The login dialog signs in with the account's password, and the profiles gate follows. */
@RunWith(RobolectricTestRunner::class)
class LoginGoodPasswordTest : SignIn() {
    @Test
    fun goodPasswordSignsInAndOpensTheProfilesGate() {
        val activity = openSignIn()
        submitLogin(activity, "player@example.com", "correct horse battery")
        runUntil { activity.isFinishing }
        assertTrue(userAgent()!!.isUserLoggedIn)
        assertEquals(ProfilesGateActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
