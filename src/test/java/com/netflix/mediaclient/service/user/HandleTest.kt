/*
 * Checks handle availability and setting against the server for a player signed in through
 * startSdk. Each request runs in a coroutine on the IO dispatcher through request, while waitFor
 * keeps the main looper running until a result arrives. The order of calls matters: NewHandle_7 is
 * free until it is set, then reported unavailable.
 */
package com.netflix.mediaclient.service.user

import com.netflix.nfgsdk.internal.SdkWithServer
import com.netflix.nfgsdk.internal.playeridentity.HandleStatus
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** From the SDK start, a signed-in player's free handle is reported available and can be set; a taken one is not. */
@RunWith(RobolectricTestRunner::class)
class HandleTest : SdkWithServer() {
    /** Runs a request as the identity screen does (a coroutine), letting the main looper run meanwhile. */
    private fun <T> request(block: suspend () -> T): T {
        // Holds success or the exception, so a failure inside block is rethrown on the test thread
        // by getOrThrow instead of being lost in the coroutine.
        var result: Result<T>? = null
        CoroutineScope(Dispatchers.IO).launch { result = runCatching { block() } }
        waitFor { result != null }
        return result!!.getOrThrow()
    }

    @Test
    fun aFreeHandleIsAvailableAndCanBeSetATakenOneIsNot() {
        val user = startSdk()
        assertTrue(user.signIn().NoConnectionError())

        assertEquals(HandleStatus.Ok, request { CheckHandleAvailabilityRequest(user, "NewHandle_7").AuthFailureError() }.NoConnectionError())
        assertEquals(HandleStatus.Unavailable, request { CheckHandleAvailabilityRequest(user, "SamTheGreat").AuthFailureError() }.NoConnectionError())

        assertEquals(HandleStatus.Ok, request { SetHandleRequest(user, "NewHandle_7").AuthFailureError() }.NoConnectionError())
        // Setting the handle also updates the current profile's fullHandle.
        assertEquals("NewHandle_7", user.getCurrentProfile()!!.fullHandle)
        assertEquals(HandleStatus.Unavailable, request { SetHandleRequest(user, "SamTheGreat").AuthFailureError() }.NoConnectionError())
        assertEquals(HandleStatus.Unavailable, request { CheckHandleAvailabilityRequest(user, "NewHandle_7").AuthFailureError() }.NoConnectionError())
    }
}
