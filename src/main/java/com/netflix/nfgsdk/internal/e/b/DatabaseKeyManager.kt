/*
 * Keeps the key of one encrypted Room database (stats, cloud save, achievements) and applies it.
 * The key is 32 random bytes made on first use and kept, Base64-encoded, in the private
 * preferences file "nf_database_keys" under the database's key name; hasKey tells whether one was
 * kept before (no key means any existing database file can't be opened any more, so the callers
 * delete it). applyEncryption opens the database through SQLCipher with that key. On a host where
 * SQLCipher's native library can't be loaded (the JVM the tests run on), the builder is returned
 * as it is and the database is a plain SQLite file.
 */
package com.netflix.nfgsdk.internal.e.b

import android.content.Context
import android.util.Base64
import androidx.room.RoomDatabase
import com.netflix.mediaclient.Log
import java.security.SecureRandom
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

open class DatabaseKeyManager(context: Context, private val keyName: String) {
    private val appContext = context.applicationContext ?: context
    private val prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun hasKey(): Boolean = prefs.contains(keyName)

    fun hasStoredKey(): Boolean = hasKey()

    fun <T : RoomDatabase> applyEncryption(builder: RoomDatabase.Builder<T>): RoomDatabase.Builder<T> {
        val passphrase = key()
        return try {
            SQLiteDatabase.loadLibs(appContext)
            builder.openHelperFactory(SupportFactory(passphrase))
        } catch (e: UnsatisfiedLinkError) {
            Log.w(TAG, "SQLCipher is not available on this host, $keyName database stays unencrypted")
            builder
        }
    }

    private fun key(): ByteArray {
        prefs.getString(keyName, null)?.let { return Base64.decode(it, Base64.NO_WRAP) }
        val key = ByteArray(32).also { SecureRandom().nextBytes(it) }
        prefs.edit().putString(keyName, Base64.encodeToString(key, Base64.NO_WRAP)).apply()
        return key
    }

    private companion object {
        const val PREFS_NAME = "nf_database_keys"
        const val TAG = "nf_DatabaseKeyManager"
    }
}
