package com.netflix.nfgsdk.internal.cloudsave.db

import androidx.room.RoomDatabase

/** The cloud-save database (cloud_save_db), schema version 2; Room's code is CloudSaveDatabase_Impl. */
abstract class CloudSaveDatabase : RoomDatabase() {
    abstract fun slotDao(): SlotDao

    fun ParseError(): SlotDao = slotDao()
}
