/*
 * Builds a NoConnectionError from a MessagingStoreImpl, a MessagingServiceImpl built on the agent repository and the
 * shared Logger, and a NotificationManagerImpl, all created with the same logger.
 */
package com.netflix.games.e

import android.content.Context
import com.netflix.cl.Logger

object JSONException {

    fun NoConnectionError(
        context: Context,
        logger: com.netflix.games.c.NoConnectionError,
        agentRepository: com.netflix.mediaclient.service.JSONException
    ): com.netflix.games.e.NoConnectionError {
        val e = MessagingStoreImpl(context, logger)
        return MessagingClientImpl(e, MessagingServiceImpl(context, agentRepository, Logger, logger), NotificationManagerImpl(context, logger), logger)
    }
}
