package com.netflix.nfgsdk.internal.stats

import androidx.test.core.app.ApplicationProvider
import com.netflix.android.api.stats.StatItem
import com.netflix.nfgsdk.internal.stats.a.StatsDatabaseListener
import com.netflix.nfgsdk.internal.stats.db.JSONException
import com.netflix.nfgsdk.internal.stats.db.Stat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stats queue: batches per profile, oldest first; a finished stat leaves it exactly once. */
@RunWith(RobolectricTestRunner::class)
class StatsStoreTest {
    @Test
    fun queuedStatsAreBatchedAndFinishedOnce() = runBlocking(Dispatchers.IO) {
        // The stats client works the store on its executor and handler thread, never on the main one.
        val summaries = mutableListOf<List<Stat>>()
        val store = JSONException(ApplicationProvider.getApplicationContext(), object : StatsDatabaseListener {
            override fun onStatsUpdated(stats: List<Stat>) {
                summaries += stats
            }
        })
        val first = NetworkError.AuthFailureError(StatItem("score", 10), "PROF-A").copy(timestamp = 1)
        val second = NetworkError.AuthFailureError(StatItem("score", 30), "PROF-A").copy(timestamp = 2)
        store.JSONException(second)
        store.JSONException(first)
        store.JSONException(NetworkError.AuthFailureError(StatItem("coins", 5), "PROF-B"))

        assertEquals(listOf(10L, 30L), store.AuthFailureError("PROF-A").map { it.value })
        assertEquals(setOf("PROF-A", "PROF-B"), store.NetworkError().toSet())

        store.AuthFailureError(first)
        assertEquals(1, store.AuthFailureError("PROF-A").first().retries)

        // A server result and a timeout may both try to finish the same stat: only the first counts.
        assertEquals(1, store.ParseError(first))
        assertEquals(0, store.ParseError(first))
        assertEquals(listOf(second.uniqueKey), store.AuthFailureError("PROF-A").map { it.uniqueKey })
        assertEquals(true, summaries.isNotEmpty())
    }
}
