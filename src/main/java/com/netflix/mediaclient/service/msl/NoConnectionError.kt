/*
 * The MSL agent. TimeoutError makes the MSL client through msl.client.values (device node: the ESN
 * from the device-auth agent; network: MslConnectionFactory) and reports ready; a key failure there
 * takes its status from the crypto error manager, which reports it. The network agent hands it each MSL
 * request (NoConnectionError(request)); on a queue thread the request then calls send, which sends
 * the body as a message (ClientRequestMessageContext) to the request's URL (MslUrlHttpURLConnectionImpl)
 * as the request's user, or else as the user agent's current MSL user, and returns the response
 * body and headers. NetworkError(profileGuid) tells whether MSL knows that user (holds its user id
 * token); savePin(oldUserId, newUserId) moves a user (the sign-in's TEMP_PROFILE_ID) to its
 * profile GUID; Request() forgets all users. The last user the server issued a user id token to is
 * kept as re-authorization data (send()); a request as that user, once MSL no longer knows it (a
 * new start), authenticates with it (user id token authentication data, msl.g.Request), and MSL
 * knows the user again once the server has answered.
 */
package com.netflix.mediaclient.service.msl

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.volley.MSLVolleyRequest
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.model.leafs.game.RenewSSOTokenResponse
import com.netflix.msl.MslException
import com.netflix.msl.client.error.KeyRequestFailedException
import com.netflix.msl.client.error.RestoreKeyFailedException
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
        val status = try {
            mslClient = com.netflix.msl.client.values.AuthFailureError(node, connectionFactory)
            com.netflix.mediaclient.android.app.NoConnectionError.ParseError
        } catch (e: KeyRequestFailedException) {
            keyFailure(e)
        } catch (e: RestoreKeyFailedException) {
            keyFailure(e)
        }
        NoConnectionError(status)
    }

    /** A key failure of the MSL client: the crypto error manager gives its status and reports it. */
    private fun keyFailure(e: Exception): Status {
        val cryptoErrorManager = com.netflix.mediaclient.service.deviceauth.e.CryptoErrorManagerImpl(c_())
        val status = cryptoErrorManager.NetworkError(e)
        cryptoErrorManager.NoConnectionError(com.netflix.mediaclient.service.error.d.AuthFailureError.msl, status.ParseError(), e)
        return status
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
        if (send()?.ParseError == oldUserId) keepReauthData(newUserId)
    }

    fun Request() {
        mslClient?.clearUsers()
        REAUTH_KEYS.forEach { com.netflix.mediaclient.util.PreferenceUtils.AuthFailureError(c_(), it) }
    }

    /** The stored re-authorization data: ParseError the user id, JSONException the ESN, AuthFailureError the user id token. */
    fun send(): ReauthData? {
        val (user, identity, token) = REAUTH_KEYS.map { com.netflix.mediaclient.util.PreferenceUtils.JSONException(c_(), it, null) }
        return if (user != null && token != null) ReauthData(user, identity ?: "", token) else null
    }

    class ReauthData(val ParseError: String, val JSONException: String, val AuthFailureError: String)

    private fun keepReauthData(userId: String) {
        val token = client().userHeaders(userId)[USER_ID_TOKEN] ?: return
        listOf(userId, esn ?: "", token).zip(REAUTH_KEYS).forEach { (value, key) -> com.netflix.mediaclient.util.PreferenceUtils.ParseError(c_(), key, value) }
    }

    fun send(url: String, body: ByteArray?, headers: Map<String, String>, userId: String?, timeoutMs: Int): RenewSSOTokenResponse {
        val client = client()
        val user = userId ?: currentUserId()
        val userAuth = send()?.takeIf { user != null && it.ParseError == user && !client.hasUser(user) }
            ?.let { com.netflix.msl.g.Request(it.JSONException, it.AuthFailureError) }
        val requestHeaders = HashMap(headers)
        requestHeaders.putAll(client.userHeaders(user))
        if (userAuth != null) requestHeaders[USER_ID_TOKEN] = userAuth.userIdToken
        // The tag of the remote entity is the timeout its connection factory applies.
        val remote = MslUrlHttpURLConnectionImpl(connectionFactory, client.userListener(user), URL(url), requestHeaders, timeoutMs, null)
        val message = com.netflix.msl.client.ServerError.valueOf().JSONException(body).ParseError(user).AuthFailureError(userAuth).AuthFailureError()
        try {
            val input = client.send(remote, message, timeoutMs)
            // MSL knows the re-authorized user once the server has answered (not while offline).
            if (userAuth != null && !client.hasUser(user)) client.authenticateUser(user, userAuth)
            // Read through the debug speed throttle, which passes it on as it is while no limit is set.
            val responseBody = com.netflix.android.volley.d.ThrottlingInputStream.wrap(input).readBytes()
            val response = RenewSSOTokenResponse(responseBody, remote.getResponseHeaders(input.hashCode()))
            // A user id token the server issued with this response is kept for re-authorization.
            if (user != null && client.userHeaders(user)[USER_ID_TOKEN] != requestHeaders[USER_ID_TOKEN]) keepReauthData(user)
            return response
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

    private companion object {
        const val USER_ID_TOKEN = com.netflix.msl.client.NoConnectionError.USER_ID_TOKEN_HEADER
        val REAUTH_KEYS = listOf("msl_reauth_user_id", "msl_reauth_esn", "msl_reauth_user_id_token")
    }
}
