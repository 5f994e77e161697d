/*
 * Persists one token string in the app-private SharedPreferences file "nfxpref" under the key
 * "nf_push_token". Reading converts the stored string and returns a Result holding either the
 * converted token or a reason for failure. Writing stores the string form produced by
 * setting.ParseError().
 */
package com.netflix.games.e

import android.content.Context

import com.netflix.games.NetworkError as Result
import com.netflix.games.c.JSONException as Loggable
import com.netflix.games.c.NoConnectionError as Logger

internal class MessagingStoreImpl private constructor(
    context: Context,
    override val logger: Logger,
    override val tag: String
) : Loggable,
    valueOf {

    /**
     * The preferences handle is obtained once per instance and shared by both read and write.
     */
    private val preferences = context.getSharedPreferences(
        "nfxpref",
        Context.MODE_PRIVATE
    )

    constructor(
        context: Context,
        logger: Logger
    ) : this(
        context,
        logger,
        "MessagingStoreImpl"
    )

    override fun AuthFailureError() = logger

    /**
     * There are three failure cases. No stored string gives valueOf.ParseError.NetworkError. A
     * string that fails conversion gives AuthFailureError carrying token.JSONException(). Any
     * throw gives NoConnectionError wrapping the exception.
     */
    override suspend fun ParseError(): Result<`Request$ResourceLocationType`, valueOf.ParseError> {
        NetworkError("readMessagingToken()")

        return try {
            preferences.getString(
                "nf_push_token",
                null
            )
                ?.let { `Request$ResourceLocationType`.NoConnectionError.ParseError(it) }
                ?.let { token ->
                    when (token) {
                        is Result.AuthFailureError -> Result.AuthFailureError(token.NetworkError())
                        is Result.ParseError -> Result.ParseError(valueOf.ParseError.AuthFailureError(token.JSONException()))
                    }
                }
                ?: Result.ParseError(valueOf.ParseError.NetworkError)
        } catch (ex: Throwable) {
            Result.ParseError(valueOf.ParseError.NoConnectionError(ex))
        }
    }

    override suspend fun AuthFailureError(setting: `Request$ResourceLocationType`): Result<Unit, valueOf.NoConnectionError> {
        NetworkError("writeMessagingToken(messagingToken=$setting)")

        return try {
            // apply() queues the disk write and returns at once, so success is reported before the
            // value reaches disk. Only an exception raised while editing leads to the failure
            // result.
            preferences.edit()
                .putString(
                    "nf_push_token",
                    setting.ParseError()
                )
                .apply()
            Result.AuthFailureError(Unit)
        } catch (ex: Throwable) {
            Result.ParseError(valueOf.NoConnectionError.AuthFailureError(ex))
        }
    }

    override fun NoConnectionError(): String {
        return tag
    }
}
