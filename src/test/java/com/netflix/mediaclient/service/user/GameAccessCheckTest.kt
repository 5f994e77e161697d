package com.netflix.mediaclient.service.user

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.netflix.android.api.events.NetflixSdkEventHandler
import com.netflix.android.api.netflixsdk.NetflixSdkState
import com.netflix.games.achievements.setOnline
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.nfgsdk.internal.ResourceLocationType
import com.netflix.nfgsdk.internal.SdkWithServer
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/**
 * From the start: once the player has signed in and picked a profile, the game access check's NGP
 * token is kept on the device; at the game's next start offline it lets that player play, and with
 * no token kept the player takes the expired-token path (the sign-in screen).
 */
@RunWith(RobolectricTestRunner::class)
class GameAccessCheckTest : SdkWithServer() {
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    /** The game's next start (a new process: the platform is one per process); the states its handler is told. */
    private fun restart(): List<NetflixSdkState> {
        NetflixPlatformProvider::class.java.getDeclaredField("platform").apply { isAccessible = true }.set(null, null)
        val states = Collections.synchronizedList(ArrayList<NetflixSdkState>())
        ResourceLocationType(app).registerEventReceiver(object : NetflixSdkEventHandler {
            override fun onNetflixUiHidden() = Unit
            override fun onNetflixUiVisible() = Unit
            override fun onUserStateChange(state: NetflixSdkState) { states.add(state) }
        })
        return states
    }

    private fun authCheck() = ShadowLog.getLogsForTag("nf_nfgSdk").map { it.msg }.firstOrNull { it.startsWith("checkUserAuth") }

    @Test
    fun theKeptNgpTokenLetsThePlayerPlayOfflineAtTheNextStart() {
        val user = startSdk()
        user.signIn()
        user.selectProfile("PROF-0001", null, object : NetworkError() {})
        val kept = app.getSharedPreferences("nfxpref", Context.MODE_PRIVATE)
        waitFor { kept.getString("nf_ngp_offline_token", null) != null }
        val account = server.state().feature("account")
        assertEquals(account["ngpToken:PROF-0001"], kept.getString("nf_ngp_offline_token", null))

        // The next start, offline: the stored player is back and plays with the kept token.
        server.stop()
        setOnline(false)
        val states = restart()
        waitFor { authCheck() != null && states.isNotEmpty() }
        assertEquals("checkUserAuth OK OfflineAlreadyLoggedIn", authCheck())
        assertEquals(account["gamerProfileId:PROF-0001"], states.last().currentProfile?.playerId)
        assertEquals("UCID-0001", states.last().currentProfile?.ucid)

        // A start offline with no token kept: the sign-in screen.
        kept.edit().remove("nf_ngp_offline_token").commit()
        shadowOf(app).clearNextStartedActivities()
        restart()
        waitFor { shadowOf(app).nextStartedActivity?.component?.className == SdkAuthActivity::class.java.name }
    }
}
