/*
 * The MSL agent. TimeoutError makes the MSL client (device node: the ESN from the device-auth
 * agent; network: MslConnectionFactory) and reports ready. The network agent hands it each MSL
 * request (NoConnectionError(request)); on a queue thread the request then sends its body through
 * send, as its user. NetworkError(profileGuid) tells whether MSL knows that user (holds its user id
 * token); Request() forgets all users.
 */
package com.netflix.mediaclient.service.msl

import com.netflix.mediaclient.service.msl.volley.MSLVolleyRequest
import com.netflix.mediaclient.service.webclient.model.leafs.game.RenewSSOTokenResponse
import com.netflix.nfgsdk.internal.PlatformClientContext

class NoConnectionError(clientContext: PlatformClientContext, dependencies: List<String>) :
    com.netflix.mediaclient.service.ParseError(clientContext, dependencies) {

    @Volatile
    private var mslClient: com.netflix.msl.client.valueOf? = null

    override fun TimeoutError() {
        val node = com.netflix.msl.client.a.valueOf { esn }
        mslClient = com.netflix.msl.client.NoConnectionError(node, MslConnectionFactory())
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

    fun Request() {
        mslClient?.clearUsers()
    }

    fun send(url: String, body: ByteArray?, headers: Map<String, String>, userId: String?, timeoutMs: Int): RenewSSOTokenResponse {
        val client = mslClient ?: throw IllegalStateException("MSL agent is not initialized")
        val response = client.send(url, body, headers, userId, timeoutMs)
        return RenewSSOTokenResponse(response.body, response.headers)
    }

    private val esn: String?
        get() = a_().NoConnectionError(com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent::class.java)?.getEsnProvider()?.esn
}
