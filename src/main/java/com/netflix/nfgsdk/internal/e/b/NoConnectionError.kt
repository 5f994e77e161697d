package com.netflix.nfgsdk.internal.e.b

import android.content.Context
import androidx.room.RoomDatabase

/** The database key manager under the name the cloud-save repository uses. */
class NoConnectionError(context: Context, keyName: String) : DatabaseKeyManager(context, keyName) {
    fun ParseError(): Boolean = hasKey()

    fun <T : RoomDatabase> NoConnectionError(builder: RoomDatabase.Builder<T>): RoomDatabase.Builder<T> =
        applyEncryption(builder)
}
