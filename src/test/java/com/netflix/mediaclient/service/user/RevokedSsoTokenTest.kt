package com.netflix.mediaclient.service.user

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.nfgsdk.internal.SdkWithServer
import org.json.JSONArray
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** From the SDK start: an SSO token written by a package the SDK configuration revokes is not used (the sign-in screen opens). */
@RunWith(RobolectricTestRunner::class)
class RevokedSsoTokenTest : SdkWithServer() {
    @Test
    fun aTokenWrittenByARevokedPackageIsNotUsed() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        sdkConfig(server, "ssoRevokedAppPackages", JSONArray().put(OTHER_GAME))
        otherGameLeavesSsoToken(server)

        val user = startSdk()
        waitFor { shadowOf(app).nextStartedActivity?.component?.className == SdkAuthActivity::class.java.name }
        assertFalse(user.isUserLoggedIn())
    }
}
