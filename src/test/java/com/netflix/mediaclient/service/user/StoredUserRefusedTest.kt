package com.netflix.mediaclient.service.user

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.ResourceLocationType
import com.netflix.nfgsdk.internal.SdkWithServer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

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

        ResourceLocationType(app)
        val platform = NetflixPlatformProvider.getNetflixPlatform()!!
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (platform.NetworkError().NoConnectionError(UserAgent::class.java)?.values() == true) break
            Thread.sleep(20)
        }
        val user = platform.NetworkError().NoConnectionError(UserAgent::class.java)!!
        assertFalse(user.isUserLoggedIn())
        assertNull(user.getCurrentProfileGuid())
    }
}
