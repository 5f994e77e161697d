/*
 * The test makes the local server fail the NgpSdkConfig GraphQL operation, builds the SDK from the
 * app context, and waits until the server has logged an ErrorOccurred event. That event must carry
 * errorType config, the fixed error string and code, and a stack trace containing the server's
 * message, which shows the GraphQL error is carried into the logged details.
 */
package com.netflix.cl

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.netflix.nfgsdk.internal.ResourceLocationType
import com.netflix.nfgsdk.internal.SdkWithServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.GraphQLError

/** An error the SDK meets (here the server refuses its config fetch) reaches the server as an ErrorOccurred event. */
@RunWith(RobolectricTestRunner::class)
class ErrorEventTest : SdkWithServer() {
    @Test
    fun refusedConfigFetchIsLoggedAsAnErrorEvent() {
        // Every NgpSdkConfig request now gets a GraphQL error with this message, and the stack
        // trace asserted below must contain it.
        server.dispatcher().on("NgpSdkConfig") { _, _ -> throw GraphQLError("config service down") }
        ResourceLocationType(ApplicationProvider.getApplicationContext<Application>())

        runUntil { server.state().loggedEvents().any { it.getString("type") == "ErrorOccurred" } }
        // single fails if more than one ErrorOccurred event has been logged, so the refused fetch
        // must have been reported exactly once.
        val error = server.state().loggedEvents().single { it.getString("type") == "ErrorOccurred" }
        assertEquals("config", error.getString("errorType"))
        val details = error.getJSONObject("errorDetails")
        assertEquals("Failed to fetch SDK Config", details.getString("errorString"))
        assertEquals("CONFIG_EXCEPTION", details.getString("code"))
        assertTrue(details.getString("stackTrace").contains("config service down"))
    }
}
