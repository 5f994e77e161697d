/*
 * Runs a game's achievement requests (unlocking, loading and opening the panel) against
 * dependencies that only become available after the Netflix platform reports it is initialized.
 * The constructor registers a platform listener. Its onInitialized callback stores the user agent,
 * database and repository, then registers a debug broadcast receiver. Before that, unlock and
 * loadAchievements return ERROR_PLATFORM_NOT_INITIALIZED failures, and showPanel only logs. Each
 * call logs a request event through AchievementCl first and a result event afterwards, with the
 * result carrying metadata read from the achievement database for the current profile.
 */
package com.netflix.games.achievements

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import com.netflix.cl.model.game.NotificationSource
import com.netflix.games.achievements.cl.AchievementCl
import com.netflix.games.achievements.cl.AchievementClImpl
import com.netflix.games.achievements.db.AchievementDatabase
import com.netflix.games.achievements.helpers.LoadAchievementsHelper
import com.netflix.games.achievements.helpers.UnlockAchievementHelper
import com.netflix.games.achievements.repository.AchievementRepository
import com.netflix.games.logging.NfLoggable
import com.netflix.games.logging.NfLogger
import com.netflix.games.util.ForegroundState
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.GameFeaturesAgent
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.NetflixPlatformListener
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.BuildInfo
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

public class AchievementServiceImpl
/**
 * Only this primary constructor accepts a coroutine context, tag and AchievementCl; the public
 * secondary constructor fixes them to Dispatchers.IO, TAG and a new AchievementClImpl.
 */
private constructor(
    private val context: Context,
    private val platform: NetflixPlatform,
    override val logger: NfLogger,
    override val coroutineContext: CoroutineContext,
    override val tag: String,
    private val achievementCl: AchievementCl
) : AchievementService, NfLoggable, CoroutineScope {

    public constructor(context: Context, platform: NetflixPlatform, logger: NfLogger) : this(
        context,
        platform,
        logger,
        Dispatchers.IO,
        TAG,
        AchievementClImpl()
    )

    // Null until onInitialized runs; these fields are only assigned in that callback and are read
    // as snapshots by each public method.
    private var userAgent: UserAgent? = null
    private var achievementDb: AchievementDatabase? = null
    private var repository: AchievementRepository? = null

    init {
        Log.v(TAG, "init ")
        platform.addListener(
            object : NetflixPlatformListener() {
                override fun onInitialized(userAgent: UserAgent) {
                    Log.v(TAG, "NetflixPlatformListener onInitialized")
                    // The qualified this is required because the callback parameter shadows the
                    // field of the same name.
                    this@AchievementServiceImpl.userAgent = userAgent
                    (platform.NetworkError().AuthFailureError("Game Features Agent") as GameFeaturesAgent)
                        .achievementDependencies
                        .let {
                            achievementDb = it.achievementDatabase
                            repository = it.achievementRepository
                        }
                    // Registered only after the fields are set, so broadcasts it dispatches reach
                    // a service whose dependencies are present.
                    registerHeadlessReceiver()
                    Log.v(TAG, "ready for game")
                }

                // Nothing is retried here, so the fields stay null and unlock and loadAchievements
                // keep returning the not-initialized failure.
                override fun onInitializationFailed(status: Status) {
                    Log.e(TAG, "NetflixPlatformListener onInitializationFailed $status")
                }
            }
        )
    }

    override suspend fun unlock(achievementName: String): UnlockAchievementResult {
        achievementCl.logUnlockRequested(achievementName)
        // Copies the mutable fields into locals so the null check smart-casts them and later
        // suspending calls use one stable set even if the callback assigns the fields meanwhile.
        val userAgent = userAgent
        val achievementDatabase = achievementDb
        val repository = repository

        // Read once and passed to both the helper and the logging, so both see the same value even
        // if the app changes state during the suspending work.
        val isForegrounded = ForegroundState.isInForeground(context)

        if (userAgent == null || achievementDatabase == null || repository == null) {
            val status = AchievementStatus.ERROR_PLATFORM_NOT_INITIALIZED
            // The id is 0 here because no lookup is possible; findAchievementId also yields 0 when
            // no id is found.
            achievementCl.logUnlockResult(
                status,
                achievementName,
                0,
                isInForeground = isForegrounded
            )
            // The failure still carries a placeholder achievement built from the requested name.
            return UnlockAchievementResult.Failure(status, UnlockAchievementHelper.placeholderAchievement(achievementName))
        }

        val achievementHelper = UnlockAchievementHelper(context, userAgent, achievementDatabase, repository)
        // also returns the helper's result unchanged, but the caller only gets it after
        // recordUnlock finishes its database reads and logging.
        return achievementHelper.unlock(achievementName, isForegrounded).also {
            val currentProfileGuid = userAgent.getCurrentProfileGuid()
            recordUnlock(
                achievementName,
                currentProfileGuid,
                achievementDatabase,
                it.status,
                isInForeground = isForegrounded
            )
        }
    }

    override suspend fun loadAchievements(): AchievementsResult {
        achievementCl.logLoadRequested()
        val userAgent = userAgent
        val achievementDatabase = achievementDb
        val repository = repository

        val isForegrounded = ForegroundState.isInForeground(context)

        if (userAgent == null || achievementDatabase == null || repository == null) {
            val status = AchievementStatus.ERROR_PLATFORM_NOT_INITIALIZED
            achievementCl.logLoadResult(status, emptyList(), isInForeground = isForegrounded)
            return AchievementsResult.Failure(status)
        }

        val achievementHelper = LoadAchievementsHelper(context, userAgent, achievementDatabase, repository)
        return achievementHelper.load(isInForeground = isForegrounded).also {
            // Null when the result has no achievements; that null list is passed straight into the
            // metadata query.
            val achievementNames = it.achievements?.map { it.name }
            achievementCl.logLoadResult(
                status = it.status,
                achievements = it.achievements,
                isInForeground = isForegrounded,
                metadata = achievementDatabase.getAchievementMetadata(userAgent.getCurrentProfileGuid(), achievementNames)
            )
        }
    }

    override suspend fun showPanel() {
        achievementCl.logShowPanel()
        // If the platform is not initialized or any call in the chain returns null, no panel is
        // shown and no error is reported; only the log event above remains.
        userAgent?.AuthFailureError()?.valueOf()?.showAchievementsPanel()
    }

    private suspend fun recordUnlock(
        achievementName: String,
        currentProfileGuid: String?,
        achievementDatabase: AchievementDatabase,
        status: AchievementStatus,
        isInForeground: Boolean
    ) {
        // Both reads happen after the helper's unlock, so they reflect the database as that unlock
        // left it.
        val achievementId = findAchievementId(achievementName, currentProfileGuid, achievementDatabase)
        val metadata = achievementDatabase.getAchievementMetadata(currentProfileGuid, listOf(achievementName))
        achievementCl.logUnlockResult(status, achievementName, achievementId, isInForeground, metadata)
        // For example, status OK with the app in the background logs a notification event, while
        // OK in the foreground or any other status logs none.
        if (status == AchievementStatus.OK && !isInForeground) {
            achievementCl.logNotificationShown(
                notificationSource = NotificationSource.sdk,
                achievementNames = listOf(achievementName),
                metadata = metadata
            )
        }
    }

    private suspend fun findAchievementId(
        achievementName: String,
        currentProfileGuid: String?,
        achievementDatabase: AchievementDatabase
    ): Int {
        // With no profile there is nothing to query, so 0 serves as the unknown id.
        if (currentProfileGuid == null) return 0
        val localAchievement = achievementDatabase.getEntries(currentProfileGuid, listOf(achievementName))
        // If several entries match, only the first one's id is used.
        return localAchievement.firstOrNull()?.id ?: 0
    }

    // Debug builds only: lets broadcasts trigger an unlock or open the achievements panel.
    private fun registerHeadlessReceiver() {
        // Release builds return here, so no receiver is ever registered.
        if (!BuildInfo.isDebug) { return }
        Log.i(TAG, "Registering headless achievement receiver")
        val unlockFilter = IntentFilter("com.netflixgames.HEADLESS_UNLOCK")
        val showFilter = IntentFilter("com.netflixgames.HEADLESS_SHOW_PANEL")
        // One receiver instance serves both filters and tells them apart by action.
        val receiver = HeadlessReceiver(this)
        // From API 33 on, registerReceiver needs an explicit export flag for these broadcasts;
        // earlier versions use the overload with no permission and a null handler, which delivers
        // on the main thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, unlockFilter, Context.RECEIVER_EXPORTED)
            context.registerReceiver(receiver, showFilter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(receiver, unlockFilter, null, null)
            context.registerReceiver(receiver, showFilter, null, null)
        }
    }

    companion object {
        /**
         * HeadlessReceiver also logs under this tag.
         */
        internal const val TAG = "nf_achievementServiceImpl"
    }
}
