// PENDING (not compiled: src/test/pending is no source root). It passes once the agent base
// (service/ParseError.kt), DeviceAuthAgent, deviceauth.NoConnectionError, UserAgent and the
// games/ParseError.kt facade are in the build; then move it to src/test/java (same path) and take
// the network files off the excluded list.
package com.netflix.mediaclient.service.d

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.google.gson.Gson
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.JSONException
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.data.handleExclusiveSession
import com.netflix.nfgsdk.internal.graphql.data.d.Device
import com.netflix.nfgsdk.internal.graphql.data.d.snapshot
import com.netflix.nfgsdk.internal.graphql.impl.request.NetflixApolloMslVolleyRequest
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.GraphQLError
import stubs.server.LocalServer
import java.net.ConnectException

/**
 * GraphQL operations through the network agent: the repository's Apollo client, the agent's Volley
 * queue, the MSL agent and its plain MSL client, to the local server stand-in and back.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkPathTest {
    private lateinit var server: LocalServer
    private lateinit var context: Context
    private lateinit var network: NoConnectionError

    @Before
    fun setUp() {
        server = LocalServer.start()
        context = ApplicationProvider.getApplicationContext()
        pointSdkAt(server.baseUrl())
        val clientContext = TestClientContext(context)
        val msl = com.netflix.mediaclient.service.msl.NoConnectionError(clientContext, emptyList())
        network = NoConnectionError(clientContext, listOf("msl"), com.netflix.mediaclient.net.NoConnectionError())
        val agents = listOf<Agent>(msl, network)
        val registry = object : JSONException {
            override fun <T> NoConnectionError(agentClass: Class<T>): T? = agents.firstOrNull { agentClass.isInstance(it) }?.let(agentClass::cast)
            override fun AuthFailureError(name: String): Any? = agents.firstOrNull { it.NoConnectionError() == name }
            override fun NoConnectionError(): com.netflix.mediaclient.android.app.ParseError = throw UnsupportedOperationException()
        }
        for (agent in agents) {
            agent as com.netflix.mediaclient.service.ParseError
            agent.AuthFailureError(registry)
            agent.JSONException(null)
            while (!agent.values()) Thread.sleep(10)
        }
    }

    @After
    fun tearDown() {
        server.stop()
    }

    private fun pointSdkAt(baseUrl: String) {
        context.getSharedPreferences(com.netflix.mediaclient.service.deviceauth.AuthFailureError.PREFS_NAME, Context.MODE_PRIVATE)
            .edit().putString(com.netflix.mediaclient.service.deviceauth.AuthFailureError.BASE_URL_KEY, baseUrl).commit()
    }

    private fun sdkConfigFor(model: String) = runBlocking {
        network.JSONException().JSONException(handleExclusiveSession(Device(Optional.present(snapshot(AuthFailureError = Optional.present(model), JSONException = Optional.present(35))))))
    }

    @Test
    fun sdkConfigQueryGoesThroughTheQueueToTheServerAndBack() {
        server.state().data().getJSONObject("sdkConfig").getJSONArray("remoteDebugLoggerModels").put("Pixel 9")

        val listed = sdkConfigFor("Pixel 9")
        val other = sdkConfigFor("Other")

        assertEquals(true, listed.dataAssertNoErrors.ngpSdkConfig.isRemoteDebugLoggerEnabled)
        assertEquals(false, other.dataAssertNoErrors.ngpSdkConfig.isRemoteDebugLoggerEnabled)
        assertEquals(false, listed.dataAssertNoErrors.ngpSdkConfig.androidSdkConfig!!.isSsoDisabled)
        assertTrue(server.state().feature("sdkConfig").containsKey("/Pixel 9"))
    }

    @Test
    fun serverErrorComesBackAsGraphQLErrors() {
        server.dispatcher().on("NgpSdkConfig") { _, _ -> throw GraphQLError("config unavailable") }

        val response = sdkConfigFor("Pixel 9")

        assertEquals("config unavailable", response.errors!!.single().message)
    }

    @Test
    fun unreachableServerFailsAsNetworkError() {
        server.stop()

        try {
            sdkConfigFor("Pixel 9")
            fail("expected a network failure")
        } catch (e: ApolloNetworkException) {
            assertTrue((e.platformCause as Throwable).cause is ConnectException)
        }
    }

    @Test
    fun timedOutMslRequestIsRetriedWithALongerTimeout() {
        var calls = 0
        server.dispatcher().on("NgpSdkConfig") { _, _ ->
            // The first attempt outlasts the MSL request's first timeout (2500 ms).
            if (calls++ == 0) Thread.sleep(3000)
            JSONObject().put("ngpSdkConfig", JSONObject().put("androidSdkConfig", JSONObject.NULL).put("isRemoteDebugLoggerEnabled", true))
        }

        val response = sdkConfigFor("Pixel 9")

        assertEquals(true, response.dataAssertNoErrors.ngpSdkConfig.isRemoteDebugLoggerEnabled)
        assertEquals(2, calls)
    }

    @Test
    fun requestForAProfileUnknownToMslIsNotSent() {
        val request = NetflixApolloMslVolleyRequest(server.baseUrl() + "/graphql", ByteArray(0),
            mapOf(com.netflix.nfgsdk.internal.graphql.impl.NetworkError.PROFILE_GUID_HEADER to "PROF-0002"), CompletableDeferred())

        assertFalse(network.NetworkError(request))
    }

    private class TestClientContext(private val context: Context) : PlatformClientContext {
        override fun getUniqueId() = "test"
        override fun getCreationTime() = 0L
        override fun getPackageName(): String = context.packageName
        override fun getGson() = Gson()
        override fun getAppContext() = context
        override fun getSdkUi(): SdkUiApi = throw UnsupportedOperationException()
    }
}
