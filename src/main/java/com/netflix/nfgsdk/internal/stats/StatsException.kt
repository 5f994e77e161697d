package com.netflix.nfgsdk.internal.stats

import com.netflix.android.api.stats.StatsStatus

/** A failed stats request with the status the stats of it finish with. */
class StatsException(private val status: StatsStatus, message: String, cause: Throwable) : Exception(message, cause) {
    fun AuthFailureError(): StatsStatus = status
}
