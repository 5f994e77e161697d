/*
 * Sends real GraphQL requests through a platform started with the device-auth, MSL and network
 * agents against a LocalServer. setUp writes the server's address into shared preferences,
 * registers the agents, starts the platform and pumps the main looper until both network and MSL
 * report values(). Each test then sends the same query through sdkConfigFor and checks a success,
 * a server-side GraphQL error and an unreachable server.
 */
package com.netflix.mediaclient.service.d

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.google.gson.Gson
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.data.handleExclusiveSession
import com.netflix.nfgsdk.internal.graphql.data.d.Device
import com.netflix.nfgsdk.internal.graphql.data.d.snapshot
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.GraphQLError
import stubs.server.LocalServer
import java.net.ConnectException

/**
 * GraphQL operations through the network agent, started with the device-auth and MSL agents by the
 * platform: the repository's Apollo client, the agent's Volley queue, the MSL agent and its plain
 * MSL client, to the local server stand-in and back.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkPathTest {
    private lateinit var server: LocalServer
    private lateinit var network: DataRequestSenderImpl

    @Before
    fun setUp() {
        server = LocalServer.start()
        val context: Context = ApplicationProvider.getApplicationContext()
        // commit() writes synchronously, so the address is stored before any agent is built.
        context.getSharedPreferences(com.netflix.mediaclient.service.deviceauth.AuthFailureError.PREFS_NAME, Context.MODE_PRIVATE)
            .edit().putString(com.netflix.mediaclient.service.deviceauth.AuthFailureError.BASE_URL_KEY, server.baseUrl()).commit()
        val clientContext = TestClientContext(context)
        val platform = NetflixPlatform(clientContext)
        // MSL lists "deviceauth" as its dependency, so the platform starts it after
        // DeviceAuthAgent.
        val msl = com.netflix.mediaclient.service.msl.NoConnectionError(clientContext, listOf("deviceauth"))
        network = DataRequestSenderImpl(clientContext, emptyList(), com.netflix.mediaclient.net.NetworkManager())
        platform.registerAgent(DeviceAuthAgent(clientContext, emptyList()))
        platform.registerAgent(msl)
        platform.registerAgent(network)
        platform.start()
        // Up to 500 rounds of 10 ms; the assertTrue below turns a timeout into a setup failure
        // instead of a test run against agents that are not ready.
        for (i in 0 until 500) {
            if (network.values() && msl.values()) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(network.values() && msl.values())
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Builds the query for the given model and blocks on the network agent's call; the response
     * holds either data or errors.
     */
    private fun sdkConfigFor(model: String) = runBlocking {
        network.JSONException().JSONException(handleExclusiveSession(Device(Optional.present(snapshot(AuthFailureError = Optional.present(model), JSONException = Optional.present(35))))))
    }

    @Test
    fun sdkConfigQueryGoesThroughTheQueueToTheServerAndBack() {
        // With the model added to the server's list, "Pixel 9" should come back enabled and any
        // other model disabled.
        server.state().data().getJSONObject("sdkConfig").getJSONArray("remoteDebugLoggerModels").put("Pixel 9")

        assertEquals(true, sdkConfigFor("Pixel 9").dataAssertNoErrors.ngpSdkConfig.isRemoteDebugLoggerEnabled)
        assertEquals(false, sdkConfigFor("Other").dataAssertNoErrors.ngpSdkConfig.isRemoteDebugLoggerEnabled)
        // The server's record holds a "/Pixel 9" entry, showing the request reached it.
        assertTrue(server.state().feature("sdkConfig").containsKey("/Pixel 9"))
    }

    @Test
    fun serverErrorComesBackAsGraphQLErrors() {
        // Every NgpSdkConfig request now throws on the server; the message comes back in errors
        // rather than as an exception.
        server.dispatcher().on("NgpSdkConfig") { _, _ -> throw GraphQLError("config unavailable") }

        assertEquals("config unavailable", sdkConfigFor("Pixel 9").errors!!.single().message)
    }

    @Test
    fun unreachableServerFailsAsNetworkError() {
        // With the server stopped the connection is refused, surfacing as ApolloNetworkException
        // whose platform cause wraps a ConnectException.
        server.stop()

        try {
            sdkConfigFor("Pixel 9")
            fail("expected a network failure")
        } catch (e: ApolloNetworkException) {
            assertTrue((e.platformCause as Throwable).cause is ConnectException)
        }
    }

    /**
     * getSdkUi throws, so any agent reaching for UI would fail the setup.
     */
    private class TestClientContext(private val context: Context) : PlatformClientContext {
        override fun getUniqueId() = "test"
        override fun getCreationTime() = 0L
        override fun getPackageName(): String = context.packageName
        override fun getGson() = Gson()
        override fun getAppContext() = context
        override fun getSdkUi(): SdkUiApi = throw UnsupportedOperationException()
    }
}
