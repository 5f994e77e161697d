package com.netflix.nfgsdk.internal.b.e.e

import android.app.Activity
import android.widget.Toast
import com.netflix.games.achievements.uiInfra.api.models.Achievement
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.b.e.d.NetworkError
import com.netflix.nfgsdk.internal.b.e.d.ParseError
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Unlock toasts as Android toasts over the game's activity: one per newly unlocked achievement,
 * after which the achievements are marked as shown.
 */
class NoConnectionError(private val tokenSource: NetworkError) : ParseError {
    private val shown = mutableListOf<Toast>()

    override fun ParseError() {
        shown.forEach { it.cancel() }
        shown.clear()
    }

    override fun JSONException(activity: WeakReference<Activity>, achievements: List<Achievement>, onShown: suspend () -> Unit) {
        val host = activity.get() ?: return
        if (host.isFinishing || host.isDestroyed) return
        achievements.forEach {
            val toast = Toast.makeText(host, host.getString(R.string.achievement_unlocked_toast, it.title), Toast.LENGTH_LONG)
            shown.add(toast)
            toast.show()
        }
        CoroutineScope(Dispatchers.Main).launch { onShown() }
    }
}
