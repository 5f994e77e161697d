package com.netflix.nfgsdk.internal.b.e.d

import android.app.Activity
import com.netflix.games.achievements.uiInfra.api.models.Achievement
import java.lang.ref.WeakReference

/** Shows unlock toasts over the game's activity. */
interface ToastManager {
    /** Watching stopped or restarts (the activity paused, or a delivery was made). */
    fun ParseError()

    /** Shows the newly unlocked achievements over the activity, then runs onShown (marks them shown). */
    fun JSONException(activity: WeakReference<Activity>, achievements: List<Achievement>, onShown: suspend () -> Unit)
}
