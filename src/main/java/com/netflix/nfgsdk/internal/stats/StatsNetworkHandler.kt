package com.netflix.nfgsdk.internal.stats

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.netflix.android.api.stats.StatsStatus

/**
 * The stats network handler: runs the posted sends and fetches on its looper and hands an
 * exception one of them throws to the listener (as ERROR_INTERNAL) instead of ending the thread.
 */
class StatsNetworkHandler(looper: Looper, private val listener: ParseError) : Handler(looper) {
    override fun dispatchMessage(msg: Message) {
        try {
            super.dispatchMessage(msg)
        } catch (e: Exception) {
            listener.NetworkError(StatsStatus.ERROR_INTERNAL, e)
        }
    }

    /** Told the exceptions of the handler's work. */
    interface ParseError {
        fun NetworkError(errorStatus: StatsStatus, e: Exception)
    }
}
