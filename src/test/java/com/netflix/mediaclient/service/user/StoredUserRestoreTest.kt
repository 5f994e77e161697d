package com.netflix.mediaclient.service.user

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.ResourceLocationType
import com.netflix.nfgsdk.internal.SdkWithServer
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.Call

/**
 * A user signed in on an earlier run (its profile and the MSL re-authorization data stored) is
 * restored when the SDK starts: MSL no longer knows it, so the user agent recovers it with that data.
 */
@RunWith(RobolectricTestRunner::class)
class StoredUserRestoreTest : SdkWithServer() {

    /** The earlier run's sign-in at the server: the user id token it was issued for the owner profile. */
    private fun earlierSignIn(): String {
        val connection = URL(server.baseUrl() + "/graphql").openConnection() as HttpURLConnection
        connection.doOutput = true
        connection.outputStream.use {
            it.write(JSONObject().put("operationName", "NgpLogin").put("variables", JSONObject()
                .put("credentials", JSONObject().put("userLoginId", "player@example.com").put("password", "correct horse battery"))
                .put("avatarDimension", "AVATAR_SIZE_64")).toString().toByteArray())
        }
        connection.inputStream.readBytes()
        return connection.getHeaderField(Call.USER_ID_TOKEN_HEADER)
    }

    @Test
    fun aStoredSignedInUserIsRestoredAtStart() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.getSharedPreferences("nfxpref", Context.MODE_PRIVATE).edit()
            .putString("useragent_current_profile_id", "PROF-0001")
            .putString("useragent_userprofiles_data", """[{"guid":"PROF-0001","name":"Alex","isPrimary":true}]""")
            .putString("msl_reauth_user_id", "PROF-0001")
            .putString("msl_reauth_user_id_token", earlierSignIn())
            .commit()

        ResourceLocationType(app)
        val platform = NetflixPlatformProvider.getNetflixPlatform()!!
        for (i in 0 until 500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (platform.NetworkError().NoConnectionError(UserAgent::class.java)?.values() == true) break
            Thread.sleep(20)
        }
        val user = platform.NetworkError().NoConnectionError(UserAgent::class.java)!!
        assertTrue(user.isUserLoggedIn())
        assertEquals("PROF-0001", user.getCurrentProfileGuid())
        assertTrue(platform.NetworkError().NoConnectionError(com.netflix.mediaclient.service.msl.NoConnectionError::class.java)!!.NetworkError("PROF-0001"))
    }
}
