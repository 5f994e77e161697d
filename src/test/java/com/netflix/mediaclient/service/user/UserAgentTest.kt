package com.netflix.mediaclient.service.user

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.deviceauth.AuthFailureError as EndpointRegistry
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.nfgsdk.internal.PlatformClientContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalServer

/** The user agent, started by the platform, signs in, selects profiles, refreshes and logs out against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class UserAgentTest {
    private val server = LocalServer.start()
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var user: UserAgentImpl

    private val clientContext = object : PlatformClientContext {
        override fun getUniqueId() = "test"
        override fun getCreationTime() = 0L
        override fun getPackageName(): String = context.packageName
        override fun getGson() = Gson()
        override fun getAppContext() = context
        override fun getSdkUi(): SdkUiApi? = null
    }

    /** What a callback was told. */
    private class Result : UserAgentCallback {
        @Volatile var status: Status? = null
        override fun onLoginComplete(status: Status, profileGuid: String?, profileName: String?) { this.status = status }
        override fun onLogoutComplete(status: Status, reason: String?) { this.status = status }
        override fun onProfileChangeComplete(status: Status, profileGuid: String?, profileName: String?, extra: String?) { this.status = status }
    }

    private fun runUntil(done: () -> Boolean) {
        for (i in 0 until 1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Before
    fun start() {
        context.getSharedPreferences(EndpointRegistry.PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString(EndpointRegistry.BASE_URL_KEY, server.baseUrl()).commit()
        val platform = NetflixPlatform(clientContext)
        platform.registerAgent(com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent(clientContext, emptyList()))
        platform.registerAgent(com.netflix.mediaclient.service.d.NoConnectionError(clientContext, emptyList(), com.netflix.mediaclient.net.NoConnectionError()))
        platform.registerAgent(com.netflix.mediaclient.service.msl.NoConnectionError(clientContext, listOf("deviceauth")))
        platform.registerAgent(com.netflix.mediaclient.service.logging.NoConnectionError(clientContext, listOf("network")))
        platform.registerAgent(com.netflix.mediaclient.service.c.NetworkError(clientContext, listOf("network")))
        user = UserAgentImpl(clientContext, listOf("network", "msl", "logging", "deviceauth"))
        platform.registerAgent(user)
        platform.start()
        runUntil { user.values() }
    }

    @After
    fun stop() {
        runCatching { server.stop() }
    }

    private fun login(password: String): Status {
        val result = Result()
        user.loginUser(LoginParams("player@example.com", password, null, null, false, 0, null, null, AuthFailureError.SIZE_64), result)
        runUntil { result.status != null }
        return result.status!!
    }

    private fun select(guid: String, pin: String?): Status {
        val result = Result()
        user.selectProfile(guid, pin, result)
        runUntil { result.status != null }
        return result.status!!
    }

    @Test
    fun signInWithTheRightPasswordListsTheProfiles() {
        assertFalse(user.isUserLoggedIn())
        assertTrue(login("correct horse battery").NoConnectionError())
        assertTrue(user.isUserLoggedIn())
        assertEquals(listOf("PROF-0001", "PROF-0002", "PROF-0003"), user.getAllProfiles()!!.map { it.profileGuid })
    }

    @Test
    fun aWrongPasswordFailsWithIncorrectPassword() {
        assertEquals(StatusCode.ERROR_INCORRECT_PASSWORD, login("wrong").ParseError())
        assertFalse(user.isUserLoggedIn())
    }

    @Test
    fun selectingAProfileMakesItCurrentAndTellsListeners() {
        login("correct horse battery")
        val changes = mutableListOf<Boolean>()
        user.addListener(object : UserStatusListener {
            override fun onLogin() = Unit
            override fun onLogout(reason: UserAgent.LogoutReason?) = Unit
            override fun onProfileChange(profileChangedWithNewSession: Boolean) { changes.add(profileChangedWithNewSession) }
        })
        assertTrue(select("PROF-0001", null).NoConnectionError())
        assertEquals("PROF-0001", user.getCurrentProfileGuid())
        runUntil { changes.isNotEmpty() }
    }

    @Test
    fun theLockedProfileNeedsItsPin() {
        login("correct horse battery")
        assertEquals(StatusCode.PROFILE_ACCESS_PIN_INCORRECT, select("PROF-0002", "9999").ParseError())
        assertTrue(select("PROF-0002", "1234").NoConnectionError())
        assertEquals("PROF-0002", user.getCurrentProfileGuid())
    }

    @Test
    fun refreshingTheAccountReportsOk() {
        login("correct horse battery")
        select("PROF-0001", null)
        val refreshed = arrayOfNulls<Status>(1)
        user.refreshProfiles(object : RefreshAccountWorkflow.RefreshAccountCallback {
            override fun onAccountRefreshed(account: com.netflix.mediaclient.service.webclient.model.leafs.NetworkError?, status: Status) {
                refreshed[0] = status
            }
        })
        runUntil { refreshed[0] != null }
        assertTrue(refreshed[0]!!.NoConnectionError())
        assertEquals(3, user.getAllProfiles()!!.size)
    }

    @Test
    fun logoutClearsTheUserAndTellsListeners() {
        login("correct horse battery")
        select("PROF-0001", null)
        var loggedOut = false
        user.addListener(object : UserStatusListener {
            override fun onLogin() = Unit
            override fun onLogout(reason: UserAgent.LogoutReason?) { loggedOut = true }
            override fun onProfileChange(profileChangedWithNewSession: Boolean) = Unit
        })
        val result = Result()
        user.logoutUser(result)
        runUntil { result.status != null && loggedOut }
        assertFalse(user.isUserLoggedIn())
        assertNull(user.getCurrentProfileGuid())
    }
}
