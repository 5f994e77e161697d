package com.netflix.mediaclient.service.user

import android.os.Looper
import com.netflix.nfgsdk.internal.SdkWithServer
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the SDK start: with shared logout disabled by the SDK configuration, the second game's sign-out leaves the player signed in. */
@RunWith(RobolectricTestRunner::class)
class SharedLogoutDisabledTest : SdkWithServer() {
    @Test
    fun theOtherGamesSignOutIsIgnoredWhenSharedLogoutIsDisabled() {
        sdkConfig(server, "isSharedLogoutDisabled", true)
        val user = startAfterTheOtherGamesSignOut(server)
        repeat(100) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertTrue(user.isUserLoggedIn())
    }
}
