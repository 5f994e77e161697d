package com.netflix.mediaclient.service.user

import com.netflix.nfgsdk.internal.SdkWithServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the SDK start: a sign-out the second game wrote into this game's store after the player signed in logs the player out. */
@RunWith(RobolectricTestRunner::class)
class SharedLogoutTest : SdkWithServer() {
    @Test
    fun aSignOutTheOtherGameRecordedLogsThisGameOutAtStart() {
        val user = startAfterTheOtherGamesSignOut(server)
        waitFor { !user.isUserLoggedIn() }
    }
}

