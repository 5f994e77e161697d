/*
 * Reports whether any activity in the app is visible by keeping a count of started activities. It
 * notifies listeners only when the visibility actually flips. Becoming visible is reported at once
 * on the first increment. Becoming hidden waits 500 ms after the count reaches zero and is
 * cancelled in effect if an activity starts meanwhile, so switching between activities causes no
 * hide-and-show flicker.
 */
package com.netflix.mediaclient.ui

import android.os.Handler
import android.os.Looper
import androidx.annotation.MainThread
import com.netflix.mediaclient.Log

object UiVisibilityManager {
    /**
     * A set, so registering the same listener twice still gives one callback per change.
     */
    private val listeners = mutableSetOf<UiVisibilityListener>()

    private var activityCounter = 0
    private var isUiVisible = false
    /**
     * Last value sent to listeners; compared against isUiVisible so repeated identical states
     * produce no callbacks.
     */
    private var lastNotifiedUiVisible = false

    interface UiVisibilityListener {
        fun onNetflixUiVisibilityChange(isVisible: Boolean)
    }

    private fun notifyUiVisibilityIfChanged() {
        val uiVisibleToReport = isUiVisible
        val status = "notifyUiVisibility: notifyUiVisible $uiVisibleToReport"
        if (lastNotifiedUiVisible != uiVisibleToReport) {
            Log.d("UiVisibilityManager", status)
            lastNotifiedUiVisible = uiVisibleToReport
            listeners.asSequence().forEach {
                it.onNetflixUiVisibilityChange(uiVisibleToReport)
            }
        }
    }

    private fun hideUiIfNoActivities() {
        // Rechecked after the delay: if an increment arrived in the meantime the count is above
        // zero and the UI stays visible.
        if (activityCounter == 0){
            isUiVisible = false
            notifyUiVisibilityIfChanged()
        }
    }

    @MainThread
    fun decrementActivityCounter(){
        activityCounter--

        Log.d("UiVisibilityManager", "Set activityCounter $activityCounter")

        // For example, count 1 drops to 0 and a hide is posted. An increment 200 ms later finds
        // lastNotifiedUiVisible already true, so it sends nothing, and the delayed check then sees
        // 1 and does nothing.
        if (activityCounter == 0){
            Handler(Looper.getMainLooper())
                    .postDelayed({
                        hideUiIfNoActivities()
                    }, 500)
        }
    }

    @MainThread
    fun incrementActivityCounter(){
        // Checked before incrementing so only the transition from zero marks the UI visible.
        if (activityCounter == 0){
            isUiVisible = true
            notifyUiVisibilityIfChanged()
        }

        activityCounter++

        Log.d("UiVisibilityManager", "Set activityCounter $activityCounter")
    }

    fun registerUiVisibilityChangeListener(listener: UiVisibilityListener) {
        listeners.add(listener)
    }

    fun removeUiVisibilityChangeListener(listener: UiVisibilityListener) {
        listeners.remove(listener)
    }
}
