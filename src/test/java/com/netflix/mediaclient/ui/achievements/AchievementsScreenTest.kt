/*
 * Assembles the achievements screen's data chain by hand, without starting the SDK.
 * GraphQLAchievementNetwork talks to the local server, AchievementSync fills an
 * AchievementDbManager database, ProfileSource exposes that database for one profile, and
 * AchievementsRepoAdapter feeds AchievementsViewModel. One achievement is unlocked and written
 * back before the view model exists, so the view model reads one unlocked and two locked. Its full
 * list then goes to an AchievementsEpoxyController, whose models are checked before and after
 * handleNetworkChange(true).
 */
package com.netflix.mediaclient.ui.achievements

import android.content.Context
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import com.apollographql.apollo3.network.http.HttpNetworkTransport
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.cl.model.game.NotificationSource
import com.netflix.games.achievements.Achievement
import com.netflix.games.achievements.AchievementStatus
import com.netflix.games.achievements.a.GraphQLAchievementNetwork
import com.netflix.games.achievements.c.AchievementLogger
import com.netflix.games.achievements.db.AchievementDbManager
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.e.AchievementSync
import com.netflix.games.achievements.uiInfra.api.AuthFailureError
import com.netflix.games.achievements.uiInfra.api.AchievementsDataSource
import com.netflix.games.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.achievements.uiInfra.api.models.AchievementStatus as UiStatus
import com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel_
import com.netflix.mediaclient.ui.achievements.epoxy_models.OfflineModel_
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.zip
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.LocalServer

/**
 * The achievements screen's data path: the profile's achievements fetched from the server stand-in
 * into the local database, read through the UI repository into the screen's view model and laid
 * out as cards by its epoxy controller.
 */
@RunWith(RobolectricTestRunner::class)
class AchievementsScreenTest {
    /**
     * JUnit builds a new instance per test, so each test starts its own LocalServer, which stop()
     * shuts down again.
     */
    private val server = LocalServer.start()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * One profile is used for sync, unlock and ProfileSource, so every read sees the rows those
     * writes made.
     */
    private val guid = "PROF-0001"

    @After
    fun stop() = server.stop()

    /**
     * Every method is a no-op, so GraphQLAchievementNetwork logs nothing during these calls.
     */
    private val noCl = object : AchievementLogger {
        override fun logReadReceipt(status: AchievementStatus, achievementName: String, value: Int, metadata: AchievementMetadata?) = Unit
        override fun logUnlockEnd(status: AchievementStatus, achievementName: String, achievementId: Int, success: Boolean, metadata: AchievementMetadata?) = Unit
        override fun logCacheSummary(achievementEntries: List<AchievementEntry>) = Unit
        override fun logPanelShown() = Unit
        override fun logDelayedDelivery(value: Int, responseCode: String, achievements: List<String>, metadata: AchievementMetadata?) = Unit
        override fun logError(status: AchievementStatus, action: AchievementActionType, code: Int, achievementName: String?, e: Throwable?) = Unit
        override fun logUnlockStart(achievementName: String) = Unit
        override fun logListEnd(status: AchievementStatus, list: List<Achievement>?, success: Boolean, metadata: AchievementMetadata?) = Unit
        override fun logListStart() = Unit
        override fun logNotification(source: NotificationSource, achievements: List<String>, metadata: AchievementMetadata?) = Unit
    }

    /** The game-features agent's data-source role for one selected profile. */
    private class ProfileSource(private val manager: AchievementDbManager, private val guid: String) : AchievementsDataSource {
        /**
         * Every member fixes the profile to guid and forwards to the manager.
         */
        override fun JSONException(filter: AuthFailureError): Flow<List<AchievementEntry>> = manager.AuthFailureError(guid, filter)
        override fun achievementsFlow(): Flow<List<AchievementEntry>> = manager.ParseError(guid)
        override suspend fun AuthFailureError(): List<AchievementEntry> = manager.JSONException(guid)
        /**
         * zip pairs the nth total with the nth unlocked value, so a count appears only once both
         * flows have emitted.
         */
        override fun NetworkError(): Flow<AchievementCount> =
            manager.totalCountFlow(guid).zip(manager.NetworkError(guid)) { total, unlocked -> AchievementCount(total, unlocked) }
        override suspend fun NoConnectionError(achievementKeys: List<String>) = Unit
    }

    /**
     * Polls up to 200 times at 25 ms, idling the main looper each time so posted LiveData updates
     * are delivered. A null value counts as not yet set, and if none arrives in about five seconds
     * it throws.
     */
    private fun <T> LiveData<T>.await(): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            value?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("no value")
    }

    @Test
    fun listsUnlockedAndLockedAchievementsWithTheCount() {
        val manager = AchievementDbManager(context).apply { initDatabase() }
        runBlocking {
            val network = GraphQLAchievementNetwork(noCl).apply {
                NetworkError(com.netflix.nfgsdk.internal.graphql.impl.NetworkError(
                    HttpNetworkTransport.Builder().serverUrl(server.baseUrl() + "/graphql").build(), Dispatchers.IO))
            }
            // Fills the local database with the profile's achievements from the server before any
            // read.
            AchievementSync.sync(guid, context, manager.database(), network)
            val hotHands = manager.findEntriesByIds(guid, listOf("hot_hands")).single()
            // Unlocks on the server, then stores the returned entry locally, so the database holds
            // 1 of 3 unlocked before the view model reads it. single() and !! fail the test unless
            // the reply is exactly one entry with data.
            manager.database().updateEntry(network.unlock(guid, listOf(hotHands)).single().entry()!!)
        }

        val viewModel = AchievementsViewModel(com.netflix.games.achievements.uiInfra.e.AchievementsRepoAdapter(ProfileSource(manager, guid)))
        // Starts the loading that fills the LiveData fields awaited below.
        viewModel.fetchAchievements()

        assertEquals(AchievementCount(3, 1), viewModel.achievementCount.await())
        assertEquals(listOf("hot_hands"), viewModel.unlockedAchievements.await().achievements.map { it.id })
        // Compared as a set because only the membership of the locked list is asserted, not its
        // order.
        assertEquals(setOf("first_steps", "secret_kitchen"), viewModel.lockedAchievements.await().achievements.map { it.id }.toSet())
        val all = viewModel.allAchievements.await()
        assertTrue(all.achievements.first().status is UiStatus.AuthFailureError)

        // hot_hands is in the highlight set, which is why its card's highlight() is expected to be
        // true.
        val controller = AchievementsEpoxyController(context, setOf("hot_hands"), isTrophyCase = true)
        controller.setData(all)
        val cards = (0 until controller.adapter.itemCount).map { controller.adapter.getModelAtPosition(it) as AchievementCardModel_ }
        assertEquals(listOf("Hot Hands", "First Steps", "Secret Kitchen").toSet(), cards.map { it.title() }.toSet())
        assertEquals("Hot Hands", cards.first().title())
        assertTrue(cards.first().highlight())
        assertEquals(SublistTitlesController.SublistType.UNLOCKED, cards.first().sublistType())

        // offline: the trophy case gets the offline row on top and dimmed cards
        viewModel.handleNetworkChange(true)
        controller.setData(viewModel.allAchievements.await())
        // Idles the main looper so work posted by setData is done before the adapter is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(controller.adapter.getModelAtPosition(0) is OfflineModel_)
        // Position 1 is the first card once the offline row takes position 0.
        assertTrue((controller.adapter.getModelAtPosition(1) as AchievementCardModel_).opacity() < 1f)
    }
}
