package com.netflix.mediaclient.service.user

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.netflix.nfgsdk.internal.SdkWithServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * From the SDK start, with a second game on the device: the SSO token it left in this game's store signs the player in
 * without a password (and opens the profile gate); a password sign-in here leaves this game's token in its store.
 */
@RunWith(RobolectricTestRunner::class)
class SsoSignInTest : SdkWithServer() {
    @Test
    fun theOtherGamesSsoTokenSignsInAndAPasswordSignInLeavesOneInItsStore() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        installOtherGame()
        otherGameLeavesSsoToken(server)

        val user = startSdk()
        waitFor { shadowOf(app).nextStartedActivity?.getStringExtra("reason") == "ssoTokenSignIn" }
        assertTrue(user.isUserLoggedIn())
        assertEquals(3, user.getAllProfiles()!!.size)

        val ours = { storeRecord(OTHER_GAME, "ssoStore")?.takeIf { it.getString("writer") == app.packageName }?.getString("ssoToken") }
        waitFor { ours() != null }
        val afterSso = ours()
        user.logoutUser(null)
        waitFor { !user.isUserLoggedIn() }
        assertTrue(user.signIn().NoConnectionError())
        waitFor { ours().let { it != null && it != afterSso } }
    }
}
