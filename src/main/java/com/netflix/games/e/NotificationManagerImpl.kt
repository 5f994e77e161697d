/*
 * Reports whether the app may post notifications. It logs the call, then asks
 * NotificationManagerCompat and wraps the answer in a com.netflix.games.NetworkError result.
 */
package com.netflix.games.e

import android.content.Context
import androidx.core.app.NotificationManagerCompat

class NotificationManagerImpl private constructor(
    context: Context,
    override val logger: com.netflix.games.c.NoConnectionError,
    override val tag: String
) : com.netflix.games.c.JSONException,
    values {

    private val notificationManager = NotificationManagerCompat.from(context)

    /**
     * Outside code can reach only this constructor, which fixes the tag to one constant.
     */
    constructor(context: Context, logger: com.netflix.games.c.NoConnectionError
    ) : this(
        context = context,
        logger = logger,
        tag = "NotificationManagerImpl"
    )

    override fun <A, X> NetworkError(
        e: com.netflix.games.NetworkError<A, X>,
        function: Function1<X, String>
    ) = com.netflix.games.c.JSONException.JSONException_2.AuthFailureError(this, e, function)

    override fun ParseError(): com.netflix.games.NetworkError<Boolean, values.JSONException> {
        com.netflix.games.c.JSONException.JSONException_2.NetworkError(this, "areNotificationsEnabled()")
        // Any Throwable from the check, errors included, is returned as the failure branch wrapped
        // in values.JSONException.JSONException_2 rather than thrown to the caller.
        return try {
            com.netflix.games.NetworkError.AuthFailureError(notificationManager.areNotificationsEnabled())
        } catch (e: Throwable) {
            com.netflix.games.NetworkError.ParseError(values.JSONException.JSONException_2(e))
        }
    }

    companion object
}
