package com.netflix.nfgsdk.internal.cloudsave

import androidx.test.core.app.ApplicationProvider
import com.netflix.nfgsdk.internal.cloudsave.db.JSONException
import com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The device's slot rows: a save made offline, the server's copy, and keep-remote dropping the device's. */
@RunWith(RobolectricTestRunner::class)
class SlotStoreTest {
    private val local = NoConnectionError.LOCAL.ordinal
    private val remote = NoConnectionError.REMOTE.ordinal

    @Test
    fun offlineSaveServerCopyAndKeepRemote() = runBlocking {
        val store = JSONException(ApplicationProvider.getApplicationContext(), null)
        store.AuthFailureError()

        store.ParseError(Slot("PROF-A", "slot1", "bG9jYWw=", local, null, "req-1", null))
        store.ParseError(Slot("PROF-A", "slot2", null, local, "snap-9", "req-2", null))
        store.ParseError(Slot("PROF-A", "slot1", "cmVtb3Rl", remote, "snap-1", null, "1700"))

        assertEquals(listOf("slot1", "slot2"), store.JSONException("PROF-A").sorted())
        assertEquals(listOf("slot1", "slot2"), store.NetworkError("PROF-A", local).sorted())
        assertEquals("snap-1", store.NoConnectionError("PROF-A", "slot1", remote))
        assertEquals(true, store.ParseError("PROF-A", "slot2", local)?.valueOf())
        assertEquals("slot1", store.NetworkError("PROF-A", "slot1", "req-1")?.slotId)

        store.deleteSlot("PROF-A", "slot1", remote)
        assertNull(store.ParseError("PROF-A", "slot1", local))
        assertEquals("cmVtb3Rl", store.ParseError("PROF-A", "slot1", remote)?.content)

        store.JSONException("PROF-A", "slot2", "req-2")
        assertEquals(listOf("slot1"), store.NetworkError("PROF-A"))
    }
}
