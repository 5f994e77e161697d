package com.netflix.games.achievements

import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.apollographql.apollo3.network.http.HttpNetworkTransport
import com.netflix.games.achievements.c.AchievementEventLogger
import com.netflix.games.achievements.db.AchievementDbManager
import com.netflix.games.achievements.db.AchievementState
import com.netflix.games.achievements.helpers.LoadAchievementsHelper
import com.netflix.games.achievements.helpers.UnlockAchievementHelper
import com.netflix.games.achievements.repository.AchievementRepository
import com.netflix.mediaclient.service.user.UserAgent
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalServer

/** The game's unlock and load calls (the helpers the achievements service runs) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class AchievementsUnlockTest {
    private val server = LocalServer.start()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    // The signed-in player with profile PROF-0001 selected.
    private val userAgent = Proxy.newProxyInstance(UserAgent::class.java.classLoader, arrayOf(UserAgent::class.java)) { _, method, _ ->
        when (method.name) {
            "getCurrentProfileGuid" -> "PROF-0001"
            "isUserLoggedIn" -> true
            else -> null
        }
    } as UserAgent

    private val manager = AchievementDbManager(context).apply { initDatabase() }
    private val network = com.netflix.games.achievements.a.NetworkError(AchievementEventLogger()).apply {
        NetworkError(com.netflix.nfgsdk.internal.graphql.impl.NetworkError(
            HttpNetworkTransport.Builder().serverUrl(server.baseUrl() + "/graphql").build(), Dispatchers.IO))
    }
    private val repository = AchievementRepository(manager, network, AchievementEventLogger())

    @After
    fun stop() {
        runCatching { server.stop() }
    }

    private suspend fun unlock(name: String) =
        UnlockAchievementHelper(context, userAgent, manager.database(), repository).unlock(name, true)

    private suspend fun load() =
        LoadAchievementsHelper(context, userAgent, manager.database(), repository).load(true)

    private fun setOnline(online: Boolean) {
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setActiveNetworkInfo(if (online) connectivity.activeNetworkInfo ?: org.robolectric.shadows.ShadowNetworkInfo.newInstance(
            android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true) else null)
    }

    @Test
    fun onlineUnlockShowsInALaterLoad() = runBlocking {
        val result = unlock("first_steps")
        assertEquals(AchievementStatus.OK, result.status)
        assertEquals(false, result.achievement.locked)

        val loaded = load()
        assertEquals(AchievementStatus.OK, loaded.status)
        val byName = loaded.achievements!!.associateBy { it.name }
        assertEquals(false, byName.getValue("first_steps").locked)
        assertEquals(true, byName.getValue("hot_hands").locked)
    }

    @Test
    fun unknownNameFailsWithItsStatus() = runBlocking {
        assertEquals(AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT, unlock("no_such_thing").status)
    }

    @Test
    fun offlineUnlockIsSentWhenTheNetworkReturns() = runBlocking {
        load() // achievements known locally
        setOnline(false)
        val queued = unlock("hot_hands")
        assertEquals(AchievementStatus.OK, queued.status)
        assertEquals(AchievementState.LOCKED_AWAIT_SERVER_UNLOCK, manager.findEntriesByIds("PROF-0001", listOf("hot_hands")).single().state)
        assertTrue(network.ParseError("PROF-0001")!!.AuthFailureError()!!.single { it.name == "hot_hands" }.state == AchievementState.LOCKED)

        setOnline(true)
        com.netflix.games.achievements.e.ParseError.NoConnectionError_3.NoConnectionError("PROF-0001", context, manager, network, AchievementEventLogger())
        assertEquals(AchievementState.UNLOCKED_NOTIFY_USER, network.ParseError("PROF-0001")!!.AuthFailureError()!!.single { it.name == "hot_hands" }.state)
        assertEquals(false, load().achievements!!.single { it.name == "hot_hands" }.locked)
    }
}
