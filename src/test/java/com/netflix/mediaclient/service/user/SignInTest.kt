package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.internal.SdkWithServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the SDK start: a wrong password fails (after the retry) and signs no one in; the right one signs in and lists the profiles. */
@RunWith(RobolectricTestRunner::class)
class SignInTest : SdkWithServer() {
    @Test
    fun aWrongPasswordFailsAndTheRightOneSignsInWithTheProfiles() {
        val user = startSdk()
        assertEquals(StatusCode.ERROR_INCORRECT_PASSWORD, user.signIn("wrong").ParseError())
        assertFalse(user.isUserLoggedIn())

        assertTrue(user.signIn().NoConnectionError())
        assertTrue(user.isUserLoggedIn())
        assertEquals(listOf("PROF-0001", "PROF-0002", "PROF-0003"), user.getAllProfiles()!!.map { it.profileGuid })
    }
}
