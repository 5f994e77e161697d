/*
 * Checks profile selection on the started SDK's user agent. After signIn, PROF-0002 is selected
 * first with a refused PIN and then with 1234, and an account refresh follows. Each callback-based
 * call becomes a return value: the callback's Status goes into a local, and waitFor polls that
 * local.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.SdkWithServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the SDK start: the locked profile refuses a wrong PIN; with its PIN it becomes current and listeners are told; the account then refreshes. */
@RunWith(RobolectricTestRunner::class)
class ProfileSelectTest : SdkWithServer() {
    /**
     * Only onProfileChangeComplete fills the status. Until it runs, waitFor keeps idling the main
     * looper, and it fails after its 500 tries.
     */
    private fun UserAgent.select(guid: String, pin: String?): Status {
        var status: Status? = null
        selectProfile(guid, pin, object : NetworkError() {
            override fun onProfileChangeComplete(s: Status, profileGuid: String?, profileName: String?, extra: String?) { status = s }
        })
        waitFor { status != null }
        return status!!
    }

    @Test
    fun theLockedProfileBecomesCurrentOnlyWithItsPin() {
        val user = startSdk()
        user.signIn()
        var changes = 0
        // The listener is registered before either selection, so the profile change made by the
        // correct PIN is counted.
        user.addListener(object : UserStatusListener {
            override fun onLogin() = Unit
            override fun onLogout(reason: UserAgent.LogoutReason?) = Unit
            override fun onProfileChange(profileChangedWithNewSession: Boolean) { changes++ }
        })
        assertEquals(StatusCode.PROFILE_ACCESS_PIN_INCORRECT, user.select("PROF-0002", "9999").ParseError())
        assertTrue(user.select("PROF-0002", "1234").NoConnectionError())
        assertEquals("PROF-0002", user.getCurrentProfileGuid())
        // The listener's count is polled on its own because the listener may run after select has
        // already returned.
        waitFor { changes > 0 }

        var refreshed: Status? = null
        user.refreshProfiles(object : RefreshAccountWorkflow.RefreshAccountCallback {
            override fun onAccountRefreshed(account: com.netflix.mediaclient.service.webclient.model.leafs.NetworkError?, status: Status) { refreshed = status }
        })
        waitFor { refreshed != null }
        assertTrue(refreshed!!.NoConnectionError())
        assertEquals(3, user.getAllProfiles()!!.size)
    }
}
