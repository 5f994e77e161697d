package com.netflix.nfgsdk.internal.e.b

import android.content.Context
import android.util.Base64
import androidx.room.RoomDatabase
import com.netflix.mediaclient.Log
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import java.security.SecureRandom

/**
 * Keeps one random key per database (in private preferences, under the key name) and opens the
 * Room database with SQLCipher under it. Where SQLCipher's native library cannot be loaded (a host
 * without an Android ABI), the database is opened unencrypted.
 */
class DatabaseKeyManager(private val context: Context, private val keyName: String) {

    private val prefs = context.getSharedPreferences("nf_db_keys", Context.MODE_PRIVATE)

    fun hasStoredKey(): Boolean = prefs.contains(keyName)

    fun hasKey(): Boolean = hasStoredKey()

    fun ParseError(): Boolean = hasStoredKey()

    fun <T : RoomDatabase> applyEncryption(builder: RoomDatabase.Builder<T>): RoomDatabase.Builder<T> {
        val key = storedKey()
        return try {
            SQLiteDatabase.loadLibs(context)
            builder.openHelperFactory(SupportFactory(key))
        } catch (e: Throwable) {
            Log.w(TAG, "SQLCipher unavailable, $keyName database is not encrypted: $e")
            builder
        }
    }

    fun <T : RoomDatabase> NoConnectionError(builder: RoomDatabase.Builder<T>): RoomDatabase.Builder<T> = applyEncryption(builder)

    private fun storedKey(): ByteArray {
        prefs.getString(keyName, null)?.let { return Base64.decode(it, Base64.NO_WRAP) }
        val key = ByteArray(32).also { SecureRandom().nextBytes(it) }
        prefs.edit().putString(keyName, Base64.encodeToString(key, Base64.NO_WRAP)).apply()
        return key
    }

    private companion object {
        const val TAG = "nf_dbKeyManager"
    }
}

/** The name CloudSaveRepository uses for the key manager. */
typealias NoConnectionError = DatabaseKeyManager
