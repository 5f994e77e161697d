/*
 * Implements the messaging service on two collaborators: the agent repository, from which each
 * token call looks up the GraphQL repository anew, and the CL logger for events. A token call
 * fails at once with a fixed status when no repository is found. Otherwise it suspends until the
 * push-consent request reports back through its callback. Event logging waits on nothing and
 * returns success.
 */
package com.netflix.games.e

import android.content.Context
import com.netflix.cl.Logger
import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.model.event.discrete.PushNotificationAcknowledged
import com.netflix.cl.model.event.discrete.PushNotificationDismissed
import com.netflix.cl.model.event.discrete.PushNotificationPresented
import com.netflix.cl.model.event.discrete.PushNotificationReceived
import com.netflix.mediaclient.android.app.Status
import com.netflix.games.NetworkError as Result
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Registers and revokes push tokens through the push-consent requests
 * (mediaclient.service.msg) over the network agent's GraphQL repository, and logs messaging events
 * as push-notification CL events carrying the game's JSON as tracking info.
 */
internal class MessagingServiceImpl(
    private val context: Context,
    private val agentRepository: com.netflix.mediaclient.service.JSONException,
    private val cl: Logger,
    override val logger: com.netflix.games.c.NoConnectionError
) : AuthFailureError, com.netflix.games.c.JSONException {
    /**
     * Tag that the shared Loggable bodies pass to the logger with every message.
     */
    override val tag: String = "MessagingServiceImpl"

    /** The GraphQL repository, which every agent hands out from the network agent; null before the agents exist. */
    private fun graphQLRepository() =
        (agentRepository.AuthFailureError("network") as? com.netflix.mediaclient.service.Agent)?.JSONException()

    /**
     * Revokes the token; with no repository it returns the getErrorReporter failure without
     * starting a request.
     */
    override suspend fun JSONException(token: `Request$ResourceLocationType`): Result<Unit, Status> {
        val repository = graphQLRepository()
            ?: return Result.ParseError(com.netflix.mediaclient.android.app.NoConnectionError.getErrorReporter)
        // suspendCoroutine is not cancellable, so this returns only once a callback below resumes
        // the continuation.
        return suspendCoroutine { continuation ->
            com.netflix.mediaclient.service.msg.AuthFailureError(
                token.ParseError(),
                repository,
                object : com.netflix.mediaclient.service.msg.AuthFailureError.JSONException {
                    // A failed request carries its own status out as Result.ParseError, the case
                    // that the Loggable NetworkError() extension logs.
                    override fun AuthFailureError(status: Status) = continuation.resume(Result.ParseError(status))

                    override fun NetworkError() = continuation.resume(Result.AuthFailureError(Unit))
                }
            ).revokePushToken()
        }
    }

    /**
     * Same flow as revoking, but the request also takes the context, and a missing repository
     * fails with getLoggingSchema.
     */
    override suspend fun NoConnectionError(token: `Request$ResourceLocationType`): Result<Unit, Status> {
        val repository = graphQLRepository()
            ?: return Result.ParseError(com.netflix.mediaclient.android.app.NoConnectionError.getLoggingSchema)
        return suspendCoroutine { continuation ->
            com.netflix.mediaclient.service.msg.NoConnectionError(
                token.ParseError(),
                context,
                repository,
                object : com.netflix.mediaclient.service.msg.NoConnectionError.ParseError {
                    override fun JSONException(status: Status) = continuation.resume(Result.ParseError(status))

                    override fun NetworkError() = continuation.resume(Result.AuthFailureError(Unit))
                }
            ).registerPushToken()
        }
    }

    /**
     * Nothing here suspends; the event goes to the CL logger and the call always reports success.
     */
    override suspend fun NoConnectionError(
        messagingEvent: com.netflix.games.ParseError,
        jsonData: String
    ): Result<Unit, Status> {
        val now = System.currentTimeMillis()
        val info = JsonTrackingInfo(jsonData)
        cl.logEvent(
            when (messagingEvent) {
                // Only the received event takes a leading extra argument, passed as null.
                com.netflix.games.ParseError.Received -> PushNotificationReceived(null, now, info)
                com.netflix.games.ParseError.Presented -> PushNotificationPresented(now, info)
                com.netflix.games.ParseError.Acknowledged -> PushNotificationAcknowledged(now, info)
                com.netflix.games.ParseError.Dismissed -> PushNotificationDismissed(now, info)
            }
        )
        return Result.AuthFailureError(Unit)
    }

    /** The game's JSON for the event, as the event's tracking info. */
    private class JsonTrackingInfo(private val json: String) : TrackingInfo() {
        /**
         * Parsing happens here on each call, so malformed game JSON throws JSONException from this
         * method rather than when the info is built.
         */
        override fun toJSONObject(): JSONObject = JSONObject(json)
    }
}
