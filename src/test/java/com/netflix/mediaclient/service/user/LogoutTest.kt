/*
 * Signs a player in through startSdk, adds a status listener, then calls logoutUser. It waits for
 * both the callback's status and the listener's reason before checking that the user and the
 * profile are cleared.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.SdkWithServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the SDK start: the signed-in player's logout clears the user and tells listeners. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest : SdkWithServer() {
    @Test
    fun logoutClearsTheUserAndTellsListeners() {
        val user = startSdk()
        user.signIn()
        var told: UserAgent.LogoutReason? = null
        user.addListener(object : UserStatusListener {
            override fun onLogin() = Unit
            override fun onLogout(reason: UserAgent.LogoutReason?) { told = reason }
            override fun onProfileChange(profileChangedWithNewSession: Boolean) = Unit
        })
        var status: Status? = null
        user.logoutUser(object : NetworkError() {
            override fun onLogoutComplete(s: Status, reason: String?) { status = s }
        })
        // The status and the reason come from separate callbacks, so the wait needs both to be
        // set.
        waitFor { status != null && told != null }
        assertTrue(status!!.NoConnectionError())
        assertEquals(UserAgent.LogoutReason.UserInitiated, told)
        assertFalse(user.isUserLoggedIn())
        // The profile GUID is cleared too, not only the logged-in flag.
        assertNull(user.getCurrentProfileGuid())
    }
}
