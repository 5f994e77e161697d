package com.netflix.nfgsdk.internal.cloudsave.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * The automatic migration of slot_table from schema 1 to 2: version 2 adds the server's timestamp
 * of a slot copy (remote_timestamp, nullable, last column).
 */
class CloudSaveMigration : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE `slot_table` ADD COLUMN `remote_timestamp` TEXT")
    }
}
