package com.netflix.mediaclient.ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.NetworkError
import com.netflix.nfgsdk.internal.ResourceLocationType
import com.netflix.nfgsdk.internal.SdkWithServer
import org.robolectric.Shadows.shadowOf

/** The SDK built as the game builds it, against the server stand-in, with the test account signed in through the user agent. */
abstract class SignedInSdk : SdkWithServer() {
    protected val app: Application get() = ApplicationProvider.getApplicationContext()

    protected fun startSignedIn() {
        ResourceLocationType(app)
        runUntil { userAgent()?.values() == true }
        // the SDK opens its sign-in screen at start; the player signs in (here through the user agent)
        runUntil { shadowOf(app).nextStartedActivity?.component?.className == com.netflix.mediaclient.ui.auth.SdkAuthActivity::class.java.name }
        var done = false
        userAgent()!!.loginUser(LoginParams("player@example.com", "correct horse battery", null, null, false, 0L, null, null, null),
            object : NetworkError() {
                override fun onLoginComplete(status: Status, profileGuid: String?, profileName: String?) { done = true }
            })
        runUntil { done && userAgent()!!.isUserLoggedIn }
        // what the sign-in opened is not what a test looks for
        shadowOf(app).clearNextStartedActivities()
    }
}
