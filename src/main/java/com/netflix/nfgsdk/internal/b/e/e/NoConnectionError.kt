package com.netflix.nfgsdk.internal.b.e.e

import android.app.Activity
import android.widget.Toast
import com.netflix.games.achievements.uiInfra.api.models.Achievement
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.b.e.d.NetworkError
import com.netflix.nfgsdk.internal.b.e.d.ToastManager
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Unlock toasts as Android toasts over the game's activity: one per newly unlocked achievement
 * (each achievement once, however often the watcher hands it over until it is marked shown),
 * after which the achievements are marked as shown.
 */
class NoConnectionError(private val tokenSource: NetworkError) : ToastManager {
    private val shownIds = mutableSetOf<String>()

    // An Android toast stays up over whatever activity comes next, so there is nothing to take down.
    override fun ParseError() = Unit

    override fun JSONException(activity: WeakReference<Activity>, achievements: List<Achievement>, onShown: suspend () -> Unit) {
        val host = activity.get() ?: return
        if (host.isFinishing || host.isDestroyed) return
        val new = achievements.filter { shownIds.add(it.id) }
        if (new.isEmpty()) return
        new.forEach {
            Toast.makeText(host, host.getString(R.string.achievement_unlocked_toast, it.title), Toast.LENGTH_LONG).show()
        }
        CoroutineScope(Dispatchers.Main).launch { onShown() }
    }
}
