/*
 * Seeds the preferences a signed-in earlier run leaves: current profile, profile list, and MSL
 * re-authorization id and token. The token is a fixed string rather than one from
 * otherClientSignIn, and startSdk is then expected to end with no user and no current profile.
 */
package com.netflix.mediaclient.service.user

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.netflix.nfgsdk.internal.SdkWithServer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A stored user whose re-authorization data the server refuses is left signed out at start. */
@RunWith(RobolectricTestRunner::class)
class StoredUserRefusedTest : SdkWithServer() {
    @Test
    fun aStoredUserWithRefusedReauthorizationIsSignedOut() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.getSharedPreferences("nfxpref", Context.MODE_PRIVATE).edit()
            .putString("useragent_current_profile_id", "PROF-0001")
            .putString("useragent_userprofiles_data", """[{"guid":"PROF-0001","name":"Alex","isPrimary":true}]""")
            .putString("msl_reauth_user_id", "PROF-0001")
            .putString("msl_reauth_user_id_token", "a-token-this-server-never-issued")
            .commit()

        // startSdk returns only after its waitFor on the user agent's values() passes, so the
        // checks below run without further polling.
        val user = startSdk()
        assertFalse(user.isUserLoggedIn())
        assertNull(user.getCurrentProfileGuid())
    }
}
