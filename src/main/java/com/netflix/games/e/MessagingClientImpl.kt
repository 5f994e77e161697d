/*
 * Keeps a messaging token registered with a service and forwards messaging events to it. All work
 * runs in coroutines launched on this object's own scope. A token enters either from the store
 * when the object is built, or from the public ParseError(String) after conversion. Both paths
 * reach doRegisterMessagingToken, which saves the token and then reads the notification setting.
 * That setting decides which of two messagingService calls receives the token.
 */
package com.netflix.games.e

import com.netflix.games.JSONException
import com.netflix.games.ParseError
import com.netflix.games.c.JSONException as Loggable
import com.netflix.games.c.NoConnectionError as Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class MessagingClientImpl private constructor(
    private val messagingStore: valueOf,
    private val messagingService: AuthFailureError,
    private val notificationManager: values,
    override val logger: Logger,
    override val tag: String,
    override val coroutineContext: CoroutineContext
) : Loggable,
    NoConnectionError,
    CoroutineScope {

    /**
     * This constructor fixes the tag to "MessagingClientImpl" and uses Dispatchers.IO as the
     * scope's context, so store and service calls run off the caller's thread.
     */
    internal constructor(
        messagingStore: valueOf,
        messagingService: AuthFailureError,
        notificationManager: values,
        logger: Logger
    ) : this(
        messagingStore,
        messagingService,
        notificationManager,
        logger,
        "MessagingClientImpl",
        Dispatchers.IO
    )

    init {
        // Each new instance re-registers whatever token the store already holds. This runs
        // concurrently with any ParseError call made right after construction, so the order
        // between the two registrations is not fixed.
        launch { registerStoredMessagingToken() }
    }

    override fun ParseError(
        messagingToken: String
    ) {
        NetworkError(
            "registerMessagingToken(messagingToken=$messagingToken)"
        )

        // The raw string is converted first. If the chain yields null, the method returns without
        // launching anything, so that token is neither stored nor sent.
        val sanitizedMessagingToken = `Request$ResourceLocationType`.NoConnectionError.ParseError(messagingToken)
            .NetworkError()
            .JSONException()
            ?: return

        launch { doRegisterMessagingToken(sanitizedMessagingToken) }
    }

    override fun AuthFailureError() = logger

    override fun NetworkError(messagingEvent: ParseError, jsonData: String) {
        NetworkError("notifyMessagingEvent(messagingEvent=$messagingEvent, jsonData=$jsonData)")

        launch { doNotifyMessagingEvent(messagingEvent, jsonData) }
    }

    override fun NoConnectionError() = tag

    private suspend fun registerStoredMessagingToken() {
        NetworkError("registerStoredMessagingToken()")

        val setting = messagingStore.ParseError()
            .NetworkError()
            .JSONException()
            ?: return

        doRegisterMessagingToken(setting)
    }

    private suspend fun doRegisterMessagingToken(
        sanitizedMessagingToken: `Request$ResourceLocationType`
    ) {
        NetworkError("doRegisterMessagingToken(messagingToken=$sanitizedMessagingToken)")

        // The token is written to the store before the service is called, and
        // registerStoredMessagingToken reads it back on a later construction.
        messagingStore.AuthFailureError(sanitizedMessagingToken)
            .NetworkError()

        // Treated as disabled when the setting cannot be read.
        val notificationsEnabled = notificationManager.ParseError()
            .ParseError(false)

        NetworkError("notificationsEnabled=$notificationsEnabled")

        // When disabled, the token goes to messagingService.JSONException; when enabled, it goes
        // to messagingService.NoConnectionError.
        if (!notificationsEnabled) {
            messagingService.JSONException(sanitizedMessagingToken)
                .NetworkError()
        } else {
            messagingService.NoConnectionError(sanitizedMessagingToken)
                .NetworkError()
        }
    }

    private suspend fun doNotifyMessagingEvent(messagingEvent: ParseError, jsonData: String) {
        NetworkError("doNotifyMessagingEvent(messagingEvent=$messagingEvent, jsonData=$jsonData)")

        // The event and its JSON string are passed through unchanged.
        messagingService.NoConnectionError(messagingEvent, jsonData)
            .NetworkError()
    }
}
