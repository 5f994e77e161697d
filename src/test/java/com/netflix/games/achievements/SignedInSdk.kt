package com.netflix.games.achievements

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.netflix.android.api.common.NetflixSdkComponents
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentCallback
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.nfgsdk.internal.ResourceLocationType
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo

/** Runs the main looper (and its clock) until done holds, for at most steps * 40 ms. */
fun waitUntil(steps: Int = 500, done: () -> Boolean) {
    for (i in 0 until steps) {
        if (done()) return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        Thread.sleep(20)
    }
}

fun userAgent(): UserAgent? =
    NetflixPlatformProvider.getNetflixPlatform()?.NetworkError()?.NoConnectionError(UserAgent::class.java)

/**
 * The game builds the SDK (the server stand-in's address already in the endpoint setting, see
 * SdkWithServer) and takes its achievements component, and the player signs in with the password and
 * picks the account owner's profile.
 */
fun startSignedIn(): NetflixSdkComponents {
    val sdk = ResourceLocationType(ApplicationProvider.getApplicationContext<Context>())
    sdk.achievements // the game takes its components at start
    waitUntil { userAgent()?.values() == true }
    // the SDK opens its sign-in screen at start; the player signs in (here through the user agent)
    waitUntil { shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity?.component?.className == SdkAuthActivity::class.java.name }
    val done = object : UserAgentCallback {
        @Volatile var status: com.netflix.mediaclient.android.app.Status? = null
        override fun onLoginComplete(status: com.netflix.mediaclient.android.app.Status, profileGuid: String?, profileName: String?) { this.status = status }
        override fun onLogoutComplete(status: com.netflix.mediaclient.android.app.Status, reason: String?) = Unit
        override fun onProfileChangeComplete(status: com.netflix.mediaclient.android.app.Status, profileGuid: String?, profileName: String?, extra: String?) { this.status = status }
    }
    userAgent()!!.loginUser(LoginParams("player@example.com", "correct horse battery", null, null, false, 0L, null, null, null), done)
    waitUntil { done.status != null }
    if (userAgent()!!.getCurrentProfileGuid() == null) {
        done.status = null
        userAgent()!!.selectProfile("PROF-0001", null, done)
        waitUntil { done.status != null && userAgent()!!.getCurrentProfileGuid() != null }
    }
    return sdk
}

/** Turns the device's network off or on (what ConnectivityManager reports as the active network). */
fun setOnline(online: Boolean) {
    val connectivity = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)!!
    shadowOf(connectivity).setActiveNetworkInfo(
        if (online) ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true) else null)
}
