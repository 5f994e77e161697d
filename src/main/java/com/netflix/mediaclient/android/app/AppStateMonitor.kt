/*
 * Registering in the init block starts the counting when the monitor is built. Starts and stops
 * move one counter, and only its steps from 0 to 1 and from 1 to 0 reach the state listeners.
 * Resumes and pauses keep a weak reference that ParseError() returns, and each resume also reaches
 * the activity listeners.
 */
package com.netflix.mediaclient.android.app

import android.app.Activity
import android.app.Application
import com.netflix.mediaclient.Log
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Follows the application's activities: counts those started, keeps the resumed one, and tells
 * listeners when the app comes to the foreground (first started activity) or goes to the background
 * (last one stopped). Activities started before the monitor was registered are not seen.
 */
class AppStateMonitor(application: Application) : SimpleActivityLifecycleCallbacks(), ParseError {
    /**
     * Copy-on-write lists let a listener add or remove listeners while a forEach below runs,
     * because that loop walks the snapshot it began with.
     */
    private val stateListeners = CopyOnWriteArrayList<ParseError.NoConnectionError>()
    private val activityListeners = CopyOnWriteArrayList<ParseError.ParseError_2>()
    private var startedActivities = 0
    private var currentActivity: WeakReference<Activity>? = null

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    fun isInForeground(): Boolean = startedActivities > 0

    fun getActivityCount(): Int = startedActivities

    override fun ParseError(): Activity? = currentActivity?.get()

    override fun AuthFailureError(listener: ParseError.NoConnectionError) {
        stateListeners.add(listener)
    }

    override fun JSONException(listener: ParseError.ParseError_2) {
        activityListeners.add(listener)
    }

    override fun NoConnectionError(listener: ParseError.ParseError_2?) {
        activityListeners.remove(listener)
    }

    override fun onActivityStarted(activity: Activity) {
        // When activity B starts before A stops, the count goes 1, 2, 1, so neither state event
        // fires.
        startedActivities++
        if (startedActivities == 1) {
            Log.d(TAG, "app in foreground")
            stateListeners.forEach { it.NetworkError(this) }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = WeakReference(activity)
        activityListeners.forEach { it.ParseError(activity) }
    }

    override fun onActivityPaused(activity: Activity) {
        // The identity check keeps a newer resumed activity stored when a different one pauses.
        if (currentActivity?.get() === activity) {
            currentActivity = null
        }
    }

    override fun onActivityStopped(activity: Activity) {
        // An activity started before registration was never counted. Without this guard its stop
        // would push the count to -1, and the next start would reach 0, not 1, and miss the
        // foreground event.
        if (startedActivities > 0) {
            startedActivities--
            if (startedActivities == 0) {
                Log.d(TAG, "app in background")
                stateListeners.forEach { it.NoConnectionError(this) }
            }
        }
    }

    private companion object {
        const val TAG = "nf_appStateMonitor"
    }
}
