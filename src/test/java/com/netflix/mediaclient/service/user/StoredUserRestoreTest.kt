package com.netflix.mediaclient.service.user

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.SdkWithServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A user signed in on an earlier run (its profile and the MSL re-authorization data stored) is
 * restored when the SDK starts: MSL no longer knows it, so the user agent recovers it with that data.
 */
@RunWith(RobolectricTestRunner::class)
class StoredUserRestoreTest : SdkWithServer() {
    @Test
    fun aStoredSignedInUserIsRestoredAtStart() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.getSharedPreferences("nfxpref", Context.MODE_PRIVATE).edit()
            .putString("useragent_current_profile_id", "PROF-0001")
            .putString("useragent_userprofiles_data", """[{"guid":"PROF-0001","name":"Alex","isPrimary":true}]""")
            .putString("msl_reauth_user_id", "PROF-0001")
            .putString("msl_reauth_user_id_token", otherClientSignIn(server))
            .commit()

        val user = startSdk()
        assertTrue(user.isUserLoggedIn())
        assertEquals("PROF-0001", user.getCurrentProfileGuid())
        assertTrue(NetflixPlatformProvider.getNetflixPlatform()!!.NetworkError().NoConnectionError(com.netflix.mediaclient.service.msl.NoConnectionError::class.java)!!.NetworkError("PROF-0001"))
    }
}
