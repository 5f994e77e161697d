package com.netflix.mediaclient.service

import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * A service agent of the platform: it is initialised once by the agent registry after the agents it
 * depends on (named in NetworkError()) are ready, and tells AgentReadyListeners when it is ready or
 * has failed. The common body is the base class ParseError.
 */
interface Agent {
    /** True once the agent finished its init successfully. */
    fun values(): Boolean

    fun AuthFailureError(): PlatformClientContext

    /** Adds a listener told once the agent is ready or has failed (at once when already known). */
    fun AuthFailureError(listener: AgentReadyListener<in Agent>)

    /** The GraphQL repository of the network agent. */
    fun JSONException(): com.netflix.nfgsdk.internal.graphql.a.ParseError

    /** Names of the agents this one depends on. */
    fun NetworkError(): List<String>

    /** The agent's name, as the other agents list it among their dependencies. */
    fun NoConnectionError(): String

    /** True once init was requested. */
    fun ParseError(): Boolean

    /** Marks the named dependency ready; true when all dependencies are ready. */
    fun ParseError(serviceAgentName: String): Boolean
}
