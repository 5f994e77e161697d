/*
 * Logs leaderboard request start, completion and failure as game events through Logger.INSTANCE.
 * Each event carries networkError?.send(), or null when no networkError was given. The two
 * AuthFailureError overloads differ only by responseCode: without it the event is
 * LeaderboardEventStarted, with it LeaderboardEventCompleted. The companion adds a static drawable
 * helper that is independent of the logging.
 */
package com.netflix.mediaclient.util

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.Px
import androidx.core.graphics.drawable.DrawableCompat
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.LeaderboardEventCompleted
import com.netflix.cl.model.event.discrete.game.LeaderboardEventStarted
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.LeaderboardService
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.g.NetworkError
import com.netflix.nfgsdk.internal.leaderboard.b.LeaderboardClTracer

/**
 * JvmOverloads gives Java callers a no-argument constructor that leaves networkError null.
 */
class start @JvmOverloads constructor(
    private val networkError: NetworkError? = null,
) : LeaderboardClTracer {
    override fun AuthFailureError(
        requestType: LeaderboardService,
        leaderboardName: String,
    ) {
        Logger.INSTANCE.logEvent(LeaderboardEventStarted(leaderboardName, requestType, networkError?.send()))
    }

    override fun AuthFailureError(
        requestType: LeaderboardService,
        leaderboardName: String,
        responseCode: String,
    ) {
        Logger.INSTANCE.logEvent(
            LeaderboardEventCompleted(
                leaderboardName,
                requestType,
                responseCode,
                networkError?.send(),
            ),
        )
    }

    override fun ParseError(
        status: LeaderboardStatus,
        throwable: Throwable,
    ) {
        Logger.INSTANCE.logEvent(
            ErrorOccurred(
                ErrorType.leaderboardApi,
                ErrorDetails(
                    status.name,
                    status.value.toString(),
                    null,
                    Log.AuthFailureError(throwable),
                    null,
                ),
                networkError?.send(),
            ),
        )
    }

    companion object {
        // Wraps and tints the drawable, sizing its bounds to the given height while keeping its aspect ratio.
        @JvmStatic
        fun AuthFailureError(
            drawable: Drawable?,
            tint: ColorStateList?,
            @Px sizePx: Int,
        ): Drawable? =
            drawable?.mutate()?.let { DrawableCompat.wrap(it) }?.also {
                // The width follows from the intrinsic ratio: a 40x20 drawable with sizePx 24
                // gives a ratio of 2.0 and a width of 48, so the bounds become 0,0,48,24.
                val aspectRatio = it.intrinsicWidth.toFloat() / it.intrinsicHeight.toFloat()
                val width = (sizePx.toFloat() * aspectRatio).toInt()
                // When sizePx is zero or negative the bounds stay as they were, but the tint below
                // is still applied.
                if (sizePx > 0) {
                    it.setBounds(0, 0, width, sizePx)
                }
                if (tint != null) {
                    DrawableCompat.setTintList(it, tint)
                }
            }
    }
}
