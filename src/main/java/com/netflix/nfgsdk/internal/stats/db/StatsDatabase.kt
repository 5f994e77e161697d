package com.netflix.nfgsdk.internal.stats.db

import androidx.room.RoomDatabase

/** The stats database (stats_db): one table of queued stats; Room's code is StatsDatabase_Impl. */
abstract class StatsDatabase : RoomDatabase() {
    abstract fun statsDao(): StatsDao
}
