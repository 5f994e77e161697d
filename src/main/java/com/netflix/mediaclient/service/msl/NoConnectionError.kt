/*
 * The MSL agent. TimeoutError makes the MSL client (device node: the ESN from the device-auth
 * agent; network: MslConnectionFactory) and reports ready. The network agent hands it each MSL
 * request (NoConnectionError(request)); on a queue thread the request then calls send, which sends
 * the body as a message (ClientRequestMessageContext) to the request's URL (MslUrlHttpURLConnectionImpl)
 * as the request's user, or else as the user agent's current MSL user, and returns the response
 * body and headers. NetworkError(profileGuid) tells whether MSL knows that user (holds its user id
 * token); savePin(oldUserId, newUserId) moves a user (the sign-in's TEMP_PROFILE_ID) to its
 * profile GUID; Request() forgets all users.
 */
package com.netflix.mediaclient.service.msl

import com.netflix.mediaclient.service.msl.volley.MSLVolleyRequest
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.model.leafs.game.RenewSSOTokenResponse
import com.netflix.msl.MslException
import com.netflix.msl.client.e.MslUrlHttpURLConnectionImpl
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.net.URL

class NoConnectionError(clientContext: PlatformClientContext, dependencies: List<String>) :
    com.netflix.mediaclient.service.ParseError(clientContext, dependencies) {

    private val connectionFactory = MslConnectionFactory()

    @Volatile
    private var mslClient: com.netflix.msl.client.valueOf? = null

    override fun TimeoutError() {
        val node = com.netflix.msl.client.a.valueOf { esn }
        mslClient = com.netflix.msl.client.NoConnectionError(node, connectionFactory)
        NoConnectionError(com.netflix.mediaclient.android.app.NoConnectionError.ParseError)
    }

    override fun NoConnectionError(): String {
        return "msl"
    }

    fun NoConnectionError(request: MSLVolleyRequest<*>) {
        request.setMslAgent(this)
    }

    fun NetworkError(profileGuid: String?): Boolean {
        return mslClient?.hasUser(profileGuid) ?: false
    }

    @Throws(MslException::class)
    fun savePin(oldUserId: String, newUserId: String) {
        client().renameUser(oldUserId, newUserId)
    }

    fun Request() {
        mslClient?.clearUsers()
    }

    fun send(url: String, body: ByteArray?, headers: Map<String, String>, userId: String?, timeoutMs: Int): RenewSSOTokenResponse {
        val client = client()
        val user = userId ?: currentUserId()
        val requestHeaders = HashMap(headers)
        requestHeaders.putAll(client.userHeaders(user))
        // The tag of the remote entity is the timeout its connection factory applies.
        val remote = MslUrlHttpURLConnectionImpl(connectionFactory, client.userListener(user), URL(url), requestHeaders, timeoutMs, null)
        val message = com.netflix.msl.client.ServerError.valueOf().JSONException(body).ParseError(user).AuthFailureError()
        try {
            val input = client.send(remote, message, timeoutMs)
            val responseBody = input.readBytes()
            return RenewSSOTokenResponse(responseBody, remote.getResponseHeaders(input.hashCode()))
        } finally {
            remote.closeConnections()
        }
    }

    private fun client(): com.netflix.msl.client.valueOf =
        mslClient ?: throw IllegalStateException("MSL agent is not initialized")

    private fun currentUserId(): String? =
        a_().NoConnectionError(UserAgent::class.java)?.getMSLUserCredentialRegistry()?.AuthFailureError()

    private val esn: String?
        get() = a_().NoConnectionError(com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent::class.java)?.getEsnProvider()?.esn
}
