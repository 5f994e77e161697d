/*
 * Tracks the resumed activity through application-wide lifecycle callbacks and runs one background
 * job per activity, which waits for the repository's first non-empty list of unlocked
 * achievements. startRefresh always cancels the previous job first, so only one job and one weak
 * activity reference are live. A delivered list goes, on the main thread, to
 * parseError.JSONException along with a loader block, and then watching restarts.
 */
package com.netflix.nfgsdk.internal.b.e.e

import android.app.Activity
import android.app.Application
import android.content.Context
import com.netflix.games.achievements.uiInfra.api.AchievementsRepo
import com.netflix.mediaclient.android.app.SimpleActivityLifecycleCallbacks
import com.netflix.nfgsdk.internal.b.e.d.NetworkError
import com.netflix.nfgsdk.internal.b.e.d.ToastManager
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Watches for unlocked achievements while an activity is in the foreground
 * and hands them to the toast manager for display.
 */
class AchievementsWatcher(
    visibilityProvider: com.netflix.mediaclient.android.app.ParseError,
    jwt: String?,
    context: Context,
) : JSONException {
    private val authFailureError: NetworkError = AuthFailureError(jwt)
    /**
     * Built on first access, so every read of parseError returns the same instance.
     */
    private val lazyParseError by lazy { NoConnectionError(authFailureError) }
    override val parseError: ToastManager
        get() = lazyParseError
    private val activityCallbacks: SimpleActivityLifecycleCallbacks

    // Use the activity from the activityProvider on instantiation
    private var activityRef: WeakReference<Activity>? = null
    val achievementsRepo: AchievementsRepo =
        com.netflix.games.achievements.uiInfra.e.AchievementsRepoFactory.NetworkError.NoConnectionError()
    private var refreshJob: Job? = null
    /**
     * Passes the mapped IDs back to the repository only when the fetch returned some, so an empty
     * result makes no second call.
     */
    private val loadAchievements: suspend () -> Unit = {
        withContext(Dispatchers.IO) {
            val remoteAchievements = achievementsRepo.AuthFailureError()
            val remoteAchievementIDs = remoteAchievements.map { it.ParseError() }
            if (remoteAchievementIDs.isNotEmpty()) {
                achievementsRepo.AuthFailureError(remoteAchievementIDs)
            }
        }
    }

    init {
        val currentActivity = visibilityProvider.ParseError()
        // A finishing or destroyed activity is skipped; watching then begins at the next resume.
        if (currentActivity != null && !currentActivity.isFinishing && !currentActivity.isDestroyed) {
            startRefresh(currentActivity, 500)
        }

        activityCallbacks = object : SimpleActivityLifecycleCallbacks() {
            override fun onActivityResumed(activity: Activity) {
                // Resuming the activity already being watched keeps its job rather than restarting
                // the 500 ms wait.
                if (activityRef?.get() !== activity) {
                    startRefresh(activity, 500)
                }
            }

            override fun onActivityPaused(activity: Activity) {
                // Pauses of other activities leave the reference and job untouched.
                if (activityRef?.get() === activity) {
                    cancelRefresh()
                }
            }
        }
        // The cast throws ClassCastException if applicationContext is not an Application.
        val app: Application = context.applicationContext as Application
        app.registerActivityLifecycleCallbacks(activityCallbacks)
    }

    private fun cancelRefresh() {
        activityRef = null
        refreshJob?.cancel()
        refreshJob = null
        // parseError.ParseError() is queued onto the main thread, so it does not run inside this
        // call.
        CoroutineScope(Dispatchers.Main).launch {
            parseError.ParseError()
        }
    }

    internal fun startRefresh(activity: Activity, delayMillis: Long?) {
        cancelRefresh()
        activityRef = WeakReference(activity)
        refreshJob = CoroutineScope(Dispatchers.IO).launch {
            // A null delay means no wait, as used when re-arming after a delivery.
            if (delayMillis != null) {
                delay(delayMillis)
            }
            // First non-empty list of unlocked achievements
            val unlockedAchievements =
                achievementsRepo.ParseError()
                    .filter { it.isNotEmpty() }
                    .firstOrNull()
            if (unlockedAchievements != null) {
                withContext(Dispatchers.Main) {
                    // activityRef is re-read here because a pause may have cleared it while the
                    // flow was collecting, and then nothing is delivered.
                    val activityWeakRef = activityRef
                    if (activityWeakRef != null) {
                        val loadBlock: (suspend () -> Unit) = {
                            loadAchievements()
                        }
                        parseError.JSONException(
                            activityWeakRef,
                            unlockedAchievements,
                            loadBlock
                        )
                        // Keep watching for further unlocks on the same activity
                        activityWeakRef.get()?.let {
                            // This re-arm goes through cancelRefresh, so it cancels the finishing
                            // job and queues parseError.ParseError() again before the next wait.
                            startRefresh(it, null)
                        }
                    }
                }
            }
        }
    }
}
