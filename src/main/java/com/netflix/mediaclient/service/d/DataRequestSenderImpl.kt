/*
 * Sends data requests down one of two paths and builds the shared queue they go into. TimeoutError
 * has to run first. It builds the GraphQL repository, registers agentReadyListener with the MSL
 * agent, then creates and starts the queue kept in queueLogger. NetworkError then sorts each
 * request by type. MSL requests wait in pendingRequests until the MSL agent is ready, while HTTPS
 * requests get a timeout, agents and the endpoint registry attached and are queued at once. The
 * nested ParseError only builds the request text used in log lines.
 */
package com.netflix.mediaclient.service.d

import android.content.Context

import com.netflix.android.volley.RequestQueue
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.msl.volley.MSLVolleyRequest
import com.netflix.mediaclient.service.webclient.volley.HttpsVolleyRequest
import com.netflix.mediaclient.servicemgr.NetflixDataRequest
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.canSendEvent
import com.netflix.mediaclient.util.StringUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.impl.request.NetflixApolloMslVolleyRequest

import java.util.Collections

class DataRequestSenderImpl(clientContext: PlatformClientContext, dependencies: List<String>, private val networkManager: com.netflix.mediaclient.net.NetworkManager)
    : com.netflix.mediaclient.service.ParseError(clientContext, dependencies), NetworkError {

    /**
     * Throws IllegalStateException when called before TimeoutError has built the repository.
     */
    override fun JSONException(): com.netflix.nfgsdk.internal.graphql.a.ParseError {
        return this.graphQlRepository ?: throw IllegalStateException("Network agent null GraphQlRepository")
    }

    /**
     * Created once per instance from the client context. The same object is attached to every
     * HTTPS request and returned by valueOf.
     */
    private val apiEndpointRegistry: com.netflix.mediaclient.service.deviceauth.AuthFailureError = com.netflix.mediaclient.service.deviceauth.AuthFailureError(clientContext)
    /**
     * Set only at the end of TimeoutError, and NetworkError dereferences it with !!, so
     * TimeoutError must have run before any request is queued.
     */
    private var queueLogger: RequestQueue? = null
    /**
     * Holds MSL requests that arrived while the MSL agent was not ready. It is a synchronized
     * list, and onFailed clears it under the list's own lock.
     */
    private val pendingRequests: MutableList<MSLVolleyRequest<*>?> = Collections.synchronizedList(ArrayList<MSLVolleyRequest<*>?>())
    private val agentReadyListener = object : AgentReadyListener<Agent> {
        // Each saved request goes back through NetworkError, so it gets the same profile GUID
        // check and queueing as a new request.
        override fun onReady(agent: Agent) {
            // MSL agent is ready now, send the requests saved meanwhile
            synchronized(this@DataRequestSenderImpl) {
                val saved = synchronized(pendingRequests) {
                    ArrayList(pendingRequests).also { pendingRequests.clear() }
                }
                for (request in saved) {
                    NetworkError(request)
                }
            }
        }

        // When the agent fails, the saved MSL requests are dropped without being sent.
        override fun onFailed() {
            synchronized(pendingRequests) {
                pendingRequests.clear()
            }
        }
    }
    private var graphQlRepository: com.netflix.nfgsdk.internal.graphql.a.ParseError? = null

    /**
     * Returns true only when the request was handed to the queue. It returns false for null, for
     * MSL requests deferred until the agent is ready, and for MSL requests whose profile GUID the
     * agent rejects. Any other request type throws IllegalStateException.
     */
    @Synchronized
    override fun NetworkError(request: NetflixDataRequest?): Boolean {
        if (request != null) {
            return when (request) {
                is MSLVolleyRequest<*> -> {
                    val mslAgent = a_().NoConnectionError(com.netflix.mediaclient.service.msl.NoConnectionError::class.java)!!
                    // A deferred request returns false here, even though onReady later passes it
                    // through this method again.
                    if (!mslAgent.values()) {
                        Log.JSONException(TAG, "MSL agent is not ready, save request")
                        pendingRequests.add(request)
                        return false
                    }
                    Log.NetworkError(TAG, "Adding MSL request ${ParseError.describeRequest(requestFormatter, request)} to queue...")
                    // Only Apollo MSL requests carry the profile GUID header. All other requests
                    // get null here.
                    val profileGuid = request.profileGuid()
                    // A non-empty GUID must pass mslAgent.NetworkError before the request is
                    // queued. A null or empty GUID skips this check.
                    if (profileGuid != null && profileGuid.isNotEmpty() && !mslAgent.NetworkError(profileGuid)) {
                        return false
                    }
                    // The request is given to the MSL agent and also added to the shared queue.
                    mslAgent.NoConnectionError(request)
                    queueLogger!!.JSONException(request)
                    return true
                }
                is HttpsVolleyRequest -> {
                    Log.NetworkError(TAG, "Adding direct request ${ParseError.describeRequest(requestFormatter, request)} to queue...")
                    val directMslAgent: DeviceAuthAgent? = a_().NoConnectionError(DeviceAuthAgent::class.java)
                    val directLogAgent: com.netflix.mediaclient.service.logging.NoConnectionError? = a_().NoConnectionError(com.netflix.mediaclient.service.logging.NoConnectionError::class.java)
                    Log.NetworkError(TAG, "Setting default timeout value for data request to $DEFAULT_TIMEOUT ms")
                    // Every direct request is given DEFAULT_TIMEOUT, which is 10000 ms.
                    request.JSONException(com.netflix.msl.client.d.RetryPolicy(DEFAULT_TIMEOUT))
                    // Both agents come from nullable lookups and are passed on as they are,
                    // including when null.
                    request.JSONException(directMslAgent)
                    request.AuthFailureError(directLogAgent)
                    request.ParseError(apiEndpointRegistry)
                    queueLogger!!.JSONException(request)
                    return true
                }
                else -> throw IllegalStateException("Not supported implementation of NetflixDataRequest: ${request.javaClass.simpleName}")
            }
        } else {
            Log.JSONException(TAG, "Request is null!")
            return false
        }
    }

    override fun ServerError(): com.netflix.mediaclient.net.NetworkManager {
        return networkManager
    }

    override fun NoConnectionError(): String {
        return "network"
    }

    /**
     * The order of steps matters. The repository, the listener and the queue set up here are what
     * JSONException and NetworkError depend on.
     */
    override fun TimeoutError() {
        Log.NetworkError(TAG, "DataRequestSenderImpl starting doInit.")
        // When this flag is set, the value stored under the debug network speed key is read, with
        // NoLimit's value as the default. It is converted to bits per second and passed to
        // volley's ThrottlingInputStream.
        if (com.netflix.mediaclient.util.ParseError.NetworkError) {
            Log.NetworkError(TAG, "setControlNetworkSpeed true")
            com.netflix.android.volley.d.JSONException.NoConnectionError()
            val context: Context = AuthFailureError().ParseError()
            val networkSpeed = PreferenceUtils.AuthFailureError(context, "debug_network_speed_key", com.netflix.mediaclient.net.d.NetworkSpeed.NoLimit.AuthFailureError())
            val speedInBitsPerSecond = com.netflix.mediaclient.net.d.NetworkSpeed.JSONException(com.netflix.mediaclient.net.d.NetworkSpeed.JSONException(networkSpeed).AuthFailureError()).JSONException()
            Log.NetworkError("nf_networkSpeedControl", "selected speedInBitsPerSecond = $speedInBitsPerSecond")
            com.netflix.android.volley.d.ThrottlingInputStream.NetworkError(speedInBitsPerSecond)
        }
        // The repository is built from the endpoint registry's NetworkError() text. From this
        // point on, JSONException() stops throwing.
        graphQlRepository = com.netflix.nfgsdk.internal.graphql.impl.NetworkError(
                com.netflix.nfgsdk.internal.graphql.impl.b.NoConnectionError(canSendEvent(apiEndpointRegistry.NetworkError().toString(), this)),
                DataRequestSenderImpl.NoConnectionError())
        val mslAgent = a_().NoConnectionError(com.netflix.mediaclient.service.msl.NoConnectionError::class.java)!!
        // The listener is registered here, so requests deferred in NetworkError are sent once the
        // MSL agent reports ready.
        mslAgent.AuthFailureError(agentReadyListener)
        Log.NetworkError(TAG, "Creating data request queue with threadPoolsize of $QUEUE_THREAD_POOL_SIZE")
        // The queue's MSL network layer uses the same DEFAULT_TIMEOUT, and the queue is named by
        // THREAD_NAME. It is started before it is stored in queueLogger.
        val logger = networkManager.ParseError(
                com.netflix.android.volley.d.NoCache(),
                com.netflix.mediaclient.service.d.AuthFailureError(AuthFailureError().ParseError(),
                        com.netflix.mediaclient.service.msl.volley.NetworkError(AuthFailureError().ParseError(), networkManager, DEFAULT_TIMEOUT)),
                THREAD_NAME)
        logger.ParseError()
        queueLogger = logger
        Log.NetworkError(TAG, "DataRequestSenderImpl doInit completed.")
        NoConnectionError(com.netflix.mediaclient.android.app.NoConnectionError.ParseError)
    }

    override fun valueOf(): com.netflix.mediaclient.service.webclient.NoConnectionError {
        return apiEndpointRegistry
    }

    companion object {
        private const val TAG = "nf_networkAgent"
        private const val DEFAULT_TIMEOUT = 10000
        private const val QUEUE_THREAD_POOL_SIZE = 4
        private const val THREAD_NAME = "msl"
        private const val PROFILE_GUID_HEADER = "X-Netflix-Internal-Profile-Guid"

        private val requestFormatter: ParseError = ParseError()

        /**
         * Reads the profile GUID header from the map returned by send() on an Apollo MSL request.
         * Any other request type, a missing header or any exception gives null.
         */
        private fun MSLVolleyRequest<*>.profileGuid(): String? {
            return try {
                (this as? NetflixApolloMslVolleyRequest)?.send()?.get(PROFILE_GUID_HEADER) as String?
            } catch (ignored: Exception) {
                null
            }
        }
    }

    /**
     * Builds request text for log lines only.
     */
    class ParseError {
        private fun describe(request: NetflixDataRequest): String {
            return when {
                // A simple class name accepted by StringUtils.NoConnectionError is logged as it is.
                // Otherwise HTTPS requests show their URL, or an empty string if it is null, and
                // all other requests show an empty string.
                StringUtils.NoConnectionError(request::class.java.simpleName) -> request::class.java.simpleName
                request is HttpsVolleyRequest -> when (val url = request.JSONException()) {
                    is String -> url
                    else -> url?.toString() ?: ""
                }
                else -> ""
            }
        }

        companion object {
            fun describeRequest(requestFormatter: ParseError, request: NetflixDataRequest): String {
                return requestFormatter.describe(request)
            }
        }
    }
}
