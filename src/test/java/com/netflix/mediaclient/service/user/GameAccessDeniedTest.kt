package com.netflix.mediaclient.service.user

import com.netflix.nfgsdk.internal.SdkWithServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the start: a player the server denies the game (the data file's Sam) is logged out once the game access check answers. */
@RunWith(RobolectricTestRunner::class)
class GameAccessDeniedTest : SdkWithServer() {
    @Test
    fun aDeniedPlayerIsLoggedOut() {
        val user = startSdk()
        user.signIn("tr0ub4dor&3", "friend@example.com")
        var told: UserAgent.LogoutReason? = null
        user.addListener(object : UserStatusListener {
            override fun onLogin() = Unit
            override fun onLogout(reason: UserAgent.LogoutReason?) { told = reason }
            override fun onProfileChange(profileChangedWithNewSession: Boolean) = Unit
        })
        user.selectProfile("PROF-0101", null, object : NetworkError() {})
        waitFor { told != null }
        assertEquals(UserAgent.LogoutReason.NgpAccess, told)
        assertFalse(user.isUserLoggedIn())
    }
}
