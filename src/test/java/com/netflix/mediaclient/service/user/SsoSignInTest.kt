package com.netflix.mediaclient.service.user

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.netflix.nfgsdk.internal.SdkWithServer
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the SDK start: an SSO token another Netflix game left in the shared store signs the player in and opens the profile gate. */
@RunWith(RobolectricTestRunner::class)
class SsoSignInTest : SdkWithServer() {
    @Test
    fun anSsoTokenInTheSharedStoreSignsIn() {
        val token = post(server, "NgpCreateSSOToken", JSONObject(), otherClientSignIn(server)).first.getString("createSSOToken")
        val app = ApplicationProvider.getApplicationContext<Application>()
        app.getSharedPreferences("nf_ngp_store", Context.MODE_PRIVATE).edit()
            .putString("ssoStore", JSONObject().put("ssoToken", token).put("writer", "com.example.othergame").toString()).commit()

        val user = startSdk()
        user.startSsoFlow()
        waitFor { shadowOf(app).nextStartedActivity?.getStringExtra("reason") == "ssoTokenSignIn" }
        assertTrue(user.isUserLoggedIn())
        assertEquals(3, user.getAllProfiles()!!.size)
    }
}
