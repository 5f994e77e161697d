package com.netflix.nfgsdk.internal.stats.a

import com.netflix.nfgsdk.internal.stats.db.Stat

/** Told the stats of the store when it opens and before each change (StatsDatabaseManager). */
interface StatsDatabaseListener {
    fun onStatsUpdated(stats: List<Stat>)
}
