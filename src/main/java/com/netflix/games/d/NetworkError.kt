/*
 * Holds one Netflix platform and builds three game services from it on demand, each created on its
 * first getter call. The platform is made from a GameAppContext that wraps the application
 * context, so the first call to any getter builds the platform before anything else. The
 * NoConnectionError service and the games AuthFailureError service each take the object returned
 * by the platform's NetworkError() call, while achievements takes the platform itself. A single
 * authFailureError instance is passed to all three services.
 */
package com.netflix.games.d

import android.content.Context
import android.graphics.Color
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.netflix.games.a.valueOf
import com.netflix.games.achievements.Achievements
import com.netflix.games.e.NoConnectionError
import com.netflix.mediaclient.e.ServerError
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.ParseError
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.GameAppContext

/**
 * Lazily builds the Netflix platform and the game services that depend on it.
 */
class NetworkError(context: Context) {

    /**
     * Keeps the application context rather than the one passed in, so a passed Activity is not
     * held for the life of this object.
     */
    private val appContext = context.applicationContext
    private val authFailureError = com.netflix.games.AuthFailureError()
    private val l10nNetworkError = com.netflix.mediaclient.util.l10n.NetworkError()

    private val gameAppContext = GameAppContext.JSONException(appContext)

    /**
     * Kotlin's default lazy runs this block at most once per instance; if creation throws, nothing
     * is cached and the next access tries again.
     */
    private val netflixPlatform: NetflixPlatform by lazy {
        NetflixPlatformProvider.createNetflixPlatform(gameAppContext)
    }

    private val noConnectionError: com.netflix.games.e.NoConnectionError by lazy {
        val e = netflixPlatform.NetworkError()
        com.netflix.games.e.JSONException
            .NoConnectionError(
                appContext,
                authFailureError,
                e
            )
    }

    private val gamesAuthFailureError: com.netflix.games.a.AuthFailureError by lazy {
        val e = netflixPlatform.NetworkError()
        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        // Both class lookups must return non-null. A null from either one throws
        // IllegalArgumentException out of the lazy block, so that call to JSONException() fails
        // and a later call runs the lookups again.
        valueOf.AuthFailureError.`ParseError$db20a7b`(
            e.NoConnectionError(UserAgent::class.java)
                ?: throw IllegalArgumentException("Required value was null."),
            // the agent class is resolved at runtime
            e.NoConnectionError(
                ServerError.ParseError(
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 265,
                    (packedPositionForGroup.compareTo(0L) + 53613).toChar(),
                    Color.blue(0) + 47
                ) as Class<com.netflix.nfgsdk.internal.g.NetworkError>
            )
                ?: throw IllegalArgumentException("Required value was null."),
            l10nNetworkError,
            authFailureError
        )
    }

    /**
     * Unlike the other services, this one is given the platform object directly.
     */
    private val achievements: com.netflix.games.achievements.Achievements by lazy {
        com.netflix.games.achievements.ParseError.NoConnectionError
            .ParseError(
                appContext,
                netflixPlatform,
                authFailureError
            )
    }

    fun AuthFailureError(): NoConnectionError = noConnectionError

    fun JSONException(): com.netflix.games.a.AuthFailureError = gamesAuthFailureError

    fun NoConnectionError(): NetflixPlatform = netflixPlatform

    fun ParseError(): Achievements = achievements
}
