/*
 * Runs GraphQLAchievementNetwork against the local server. The helper builds the network with a
 * logger that keeps only the status of each logError call, and gives it a transport aimed at the
 * server's /graphql path. One test syncs a profile's achievements into the local database and
 * unlocks one on the server. Another checks that unknown and archived names fail with their own
 * statuses, and a third that a stopped server turns a fetch into ERROR_NETWORK with one logged
 * error.
 */
package com.netflix.games.achievements

import androidx.test.core.app.ApplicationProvider
import com.apollographql.apollo3.network.http.HttpNetworkTransport
import com.netflix.cl.model.game.AchievementActionType
import com.netflix.cl.model.game.AchievementMetadata
import com.netflix.cl.model.game.NotificationSource
import com.netflix.games.achievements.a.GraphQLAchievementNetwork
import com.netflix.games.achievements.c.AchievementLogger
import com.netflix.games.achievements.db.AchievementDbManager
import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.db.AchievementState
import com.netflix.games.achievements.e.AchievementSync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.LocalServer

/** Achievements against the server stand-in: fetched into the local database, unlocked on the server. */
@RunWith(RobolectricTestRunner::class)
class AchievementNetworkTest {
    /**
     * JUnit creates a new test instance for each test, so each test gets its own freshly started
     * server and an empty error list.
     */
    private val server = LocalServer.start()
    private val errors = mutableListOf<AchievementStatus>()

    @After
    fun stop() {
        // unreachableServerIsANetworkError has already stopped the server, so any failure of a
        // second stop is swallowed.
        runCatching { server.stop() }
    }

    /**
     * Every logger method except logError ignores its call.
     */
    private fun network() = GraphQLAchievementNetwork(object : AchievementLogger {
        override fun logReadReceipt(status: AchievementStatus, achievementName: String, value: Int, metadata: AchievementMetadata?) = Unit
        override fun logUnlockEnd(status: AchievementStatus, achievementName: String, achievementId: Int, success: Boolean, metadata: AchievementMetadata?) = Unit
        override fun logCacheSummary(achievementEntries: List<AchievementEntry>) = Unit
        override fun logPanelShown() = Unit
        override fun logDelayedDelivery(value: Int, responseCode: String, achievements: List<String>, metadata: AchievementMetadata?) = Unit
        override fun logError(status: AchievementStatus, action: AchievementActionType, code: Int, achievementName: String?, e: Throwable?) {
            errors.add(status)
        }
        override fun logUnlockStart(achievementName: String) = Unit
        override fun logListEnd(status: AchievementStatus, list: List<com.netflix.games.achievements.Achievement>?, success: Boolean, metadata: AchievementMetadata?) = Unit
        override fun logListStart() = Unit
        override fun logNotification(source: NotificationSource, achievements: List<String>, metadata: AchievementMetadata?) = Unit
    }).apply {
        // The transport targets the local server's /graphql path and runs its requests on
        // Dispatchers.IO.
        NetworkError(com.netflix.nfgsdk.internal.graphql.impl.NetworkError(
            HttpNetworkTransport.Builder().serverUrl(server.baseUrl() + "/graphql").build(), Dispatchers.IO))
    }

    @Test
    fun fetchesIntoTheDatabaseAndUnlocksOnTheServer() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // initDatabase runs before the sync, because the sync writes through manager.database().
        val manager = AchievementDbManager(context).apply { initDatabase() }
        val network = network()

        // After the sync the profile has three stored entries. hot_hands is LOCKED and
        // secret_kitchen is LOCKED_HIDDEN.
        AchievementSync.sync("PROF-0001", context, manager.database(), network)
        val stored = manager.loadEntries("PROF-0001").associateBy { it.name }
        assertEquals(setOf("first_steps", "hot_hands", "secret_kitchen"), stored.keys)
        assertEquals(AchievementState.LOCKED, stored.getValue("hot_hands").state)
        assertEquals(AchievementState.LOCKED_HIDDEN, stored.getValue("secret_kitchen").state)

        // unlock returns one result per entry passed in, each with a status and the entry as the
        // server now has it.
        val results = network.unlock("PROF-0001", listOf(stored.getValue("hot_hands")))
        assertEquals(AchievementStatus.OK, results.single().status())
        assertEquals(AchievementState.UNLOCKED_NOTIFY_USER, results.single().entry()!!.state)

        // A later fetch has it unlocked; another profile's stays locked.
        val again = network.ParseError("PROF-0001")!!.AuthFailureError()!!.associateBy { it.name }
        assertEquals(AchievementState.UNLOCKED_NOTIFY_USER, again.getValue("hot_hands").state)
        // Unlocks are kept per profile on the server, so PROF-0002 still sees hot_hands as LOCKED.
        val other = network.ParseError("PROF-0002")!!.AuthFailureError()!!.associateBy { it.name }
        assertEquals(AchievementState.LOCKED, other.getValue("hot_hands").state)
    }

    @Test
    fun unknownAndArchivedNamesFailWithTheirStatus() = runBlocking {
        val network = network()
        // Any fetched entry serves as a template. copy changes only the name, so the other fields
        // stay as the server sent them.
        val template = network.ParseError("PROF-0001")!!.AuthFailureError()!!.first()
        val results = network.unlock("PROF-0001", listOf(template.copy(name = "no_such_thing"), template.copy(name = "old_event")))
        // Results come back in the order of the entries sent.
        assertEquals(
            listOf(AchievementStatus.ERROR_UNKNOWN_ACHIEVEMENT, AchievementStatus.ERROR_ARCHIVED_ACHIEVEMENT),
            results.map { it.status() })
    }

    @Test
    fun unreachableServerIsANetworkError() = runBlocking {
        val network = network()
        // Stopping the server first makes the fetch below fail to reach it.
        server.stop()
        val fetched = network.ParseError("PROF-0001")!!
        assertEquals(AchievementStatus.ERROR_NETWORK, fetched.JSONException())
        assertNull(fetched.AuthFailureError())
        // The failed fetch is logged once through logError, with the same ERROR_NETWORK status.
        assertEquals(listOf(AchievementStatus.ERROR_NETWORK), errors)
    }
}
