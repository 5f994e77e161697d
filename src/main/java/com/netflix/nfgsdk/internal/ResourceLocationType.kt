/*
 * Implements NetflixSdkComponents around a single NetflixSdkImpl built from the application context.
 * Every component getter hands out a lazily created, cached instance obtained from that
 * NetflixSdkImpl. The getters use double-checked locking: they read the cache without a lock, and on
 * a miss they lock on this, check again and create the component only once. getNetflixSdk returns
 * the NetflixSdkImpl itself, and registered event handlers are forwarded to it.
 */
package com.netflix.nfgsdk.internal

import android.content.Context
import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.common.NetflixSdkComponents
import com.netflix.android.api.events.NetflixSdkEventHandler
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.android.api.msg.NetflixMessaging
import com.netflix.android.api.netflixsdk.NetflixSdk
import com.netflix.android.api.player.NetflixPlayerIdentity
import com.netflix.android.api.stats.Stats
import com.netflix.games.achievements.Achievements
import com.netflix.mediaclient.Log

class ResourceLocationType(
    context: Context?,
) : NetflixSdkComponents {
    /**
     * Each cache starts null and is assigned only inside synchronized(this) after a second null
     * check, so each component is created at most once per instance.
     */
    @Volatile private var cloudSaveCache: CloudSave? = null
    @Volatile private var achievementsCache: Achievements? = null
    @Volatile private var statsCache: Stats? = null
    @Volatile private var leaderboardsCache: Leaderboards? = null
    @Volatile private var messagingCache: NetflixMessaging? = null
    @Volatile private var playerIdentityCache: NetflixPlayerIdentity? = null

    private val serverError: NetflixSdkImpl

    init {
        // A null context fails construction with a RuntimeException before any SDK object is
        // created.
        if (context == null) {
            throw RuntimeException("applicationContext can't be null")
        }
        Log.AuthFailureError("nf_GameSdkProvider", "NetflixSdkComponents creating the sdk.")
        // The GameAppContext derived from the context is used only to build the NetflixSdkImpl that
        // backs every getter.
        val gameAppContext = GameAppContext.JSONException(context)
        serverError = NetflixSdkImpl(gameAppContext)
        Log.AuthFailureError("nf_GameSdkProvider", "NetflixSdkComponents sdk created.")
    }

    override fun getAchievements(): Achievements {
        // This is the fast path without the lock; once the cache is filled, later calls return the
        // same object.
        if (achievementsCache != null) {
            return achievementsCache as Achievements
        }
        // All getters lock on this, so two threads that both missed the cache create just one
        // instance, and creating one component briefly blocks the other getters.
        synchronized(this) {
            if (achievementsCache == null) {
                achievementsCache = serverError.valueOf()
            }
        }
        return achievementsCache as Achievements
    }

    override fun getCloudSave(): CloudSave {
        if (cloudSaveCache != null) {
            return cloudSaveCache as CloudSave
        }
        synchronized(this) {
            if (cloudSaveCache == null) {
                cloudSaveCache = serverError.JSONException()
            }
        }
        return cloudSaveCache as CloudSave
    }

    override fun getLeaderboards(): Leaderboards {
        if (leaderboardsCache != null) {
            return leaderboardsCache as Leaderboards
        }
        synchronized(this) {
            if (leaderboardsCache == null) {
                leaderboardsCache = serverError.NetworkError()
            }
        }
        return leaderboardsCache as Leaderboards
    }

    override fun getNetflixMessaging(): NetflixMessaging {
        if (messagingCache != null) {
            return messagingCache as NetflixMessaging
        }
        synchronized(this) {
            if (messagingCache == null) {
                messagingCache = serverError.ParseError()
            }
        }
        return messagingCache as NetflixMessaging
    }

    override fun getNetflixPlayerIdentity(): NetflixPlayerIdentity {
        if (playerIdentityCache != null) {
            return playerIdentityCache as NetflixPlayerIdentity
        }
        synchronized(this) {
            if (playerIdentityCache == null) {
                playerIdentityCache = serverError.ServerError()
            }
        }
        return playerIdentityCache as NetflixPlayerIdentity
    }

    /**
     * No cache is needed here because the NetflixSdkImpl itself is returned, the same instance on
     * every call.
     */
    override fun getNetflixSdk(): NetflixSdk = serverError

    override fun getStats(): Stats {
        if (statsCache != null) {
            return statsCache as Stats
        }
        synchronized(this) {
            if (statsCache == null) {
                statsCache = serverError.values()
            }
        }
        return statsCache as Stats
    }

    override fun registerEventReceiver(netflixSdkEventHandler: NetflixSdkEventHandler?) {
        Log.AuthFailureError("nf_GameSdkProvider", "registerEventReceiver")
        // The handler, null included, is passed straight to NetflixSdkImpl.ParseError.
        serverError.ParseError(netflixSdkEventHandler)
    }
}
