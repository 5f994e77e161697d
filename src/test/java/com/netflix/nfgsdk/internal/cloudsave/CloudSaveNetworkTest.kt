package com.netflix.nfgsdk.internal.cloudsave

import androidx.test.core.app.ApplicationProvider
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.nfgsdk.internal.cloudsave.d.DeleteSlotRequest
import com.netflix.nfgsdk.internal.cloudsave.d.ReadSlotRequest
import com.netflix.nfgsdk.internal.cloudsave.d.GetSlotIdsRequest
import com.netflix.nfgsdk.internal.cloudsave.d.SaveSlotRequest
import com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveRepository
import com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.serverUserAgent
import java.util.Base64
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.LocalServer

/**
 * The cloud-save server requests against the server stand-in, for what the API tests (CloudSaveTest,
 * CloudSaveConflictTest, CloudSaveOfflineTest) do not reach: a stale delete's conflict, a bad slot id,
 * an unreachable server; and the slot store's removal of a row.
 */
@RunWith(RobolectricTestRunner::class)
class CloudSaveNetworkTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own server with empty
     * state.
     */
    private val server = LocalServer.start()
    private val userAgent = serverUserAgent(server, "PROF-0001")
    private val bytes = Base64.getEncoder().encodeToString(byteArrayOf(1, 2, 3, 4))

    @After
    fun stop() {
        // runCatching is there because badSlotIdAndUnreachableServerGiveTheirStatus has already
        // stopped the server, so a failure from a second stop is ignored.
        runCatching { server.stop() }
    }

    /**
     * The second argument is the snapshot the save builds on; the first save of a slot passes
     * null.
     */
    private suspend fun save(slotId: String, basedOn: String?, content: String) =
        SaveSlotRequest(slotId, basedOn, content, "req-1", userAgent, "PROF-0001").JSONException()

    @Test
    fun staleDeleteIsAConflict() = runBlocking {
        val first = save("slot1", null, bytes)
        // This save, based on the first, moves the server past first's snapshot, so a delete still
        // based on first is stale.
        save("slot1", first.NetworkError(), "AAAA")
        assertEquals(CloudSaveStatus.SLOT_CONFLICT,
            DeleteSlotRequest("slot1", first.NetworkError(), "req-3", userAgent, "PROF-0001").NetworkError().NoConnectionError())
    }

    @Test
    fun removedSlotIsGoneFromTheStore() = runBlocking {
        val repository = CloudSaveRepository(ApplicationProvider.getApplicationContext(), null).apply { openDatabase() }
        // The slot is stored under the ordinal of NoConnectionError.LOCAL, and loadSlot asks for
        // the same ordinal, so the null result shows that removeSlot deleted that row.
        val slot = Slot("PROF-0001", "slot1", bytes, NoConnectionError.LOCAL.ordinal, null, "req-1", null)
        repository.saveSlot(slot)
        repository.removeSlot(slot)
        assertNull(repository.loadSlot("PROF-0001", "slot1", NoConnectionError.LOCAL.ordinal))
    }

    @Test
    fun badSlotIdAndUnreachableServerGiveTheirStatus() = runBlocking {
        // The server is still up here, so ERROR_VALIDATION comes from the 65-character id, not
        // from the network.
        assertEquals(CloudSaveStatus.ERROR_VALIDATION, ReadSlotRequest("x".repeat(65), userAgent).JSONException().NoConnectionError())
        // Stopping the server first makes the next request unreachable, which gives ERROR_NETWORK.
        server.stop()
        assertEquals(CloudSaveStatus.ERROR_NETWORK, GetSlotIdsRequest(userAgent).ParseError().JSONException())
    }
}
