/*
 * Backs StatsDatabase with a single SQLite table, stats_table, keyed by unique_key, and hands out
 * one shared StatsDao_Impl. RoomOpenHelper drives the anonymous delegate: createAllTables runs on
 * first creation, onValidateSchema compares the live table with the expected columns, onOpen
 * records the database and starts invalidation tracking, and dropAllTables runs on destructive
 * migration. The schema is version 1 and declares no auto-migrations, so the two migration hooks
 * have nothing of their own to run.
 */
package com.netflix.nfgsdk.internal.stats.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StatsDatabase_Impl extends StatsDatabase {
    /**
     * Volatile so the unlocked first read in statsDao sees a fully constructed instance published
     * by another thread.
     */
    private volatile StatsDao statsDao;

    @Override
    public final StatsDao statsDao() {
        StatsDao backPressureDao;
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // null check inside the lock stops two racing callers from each creating a StatsDao_Impl.
        if (this.statsDao != null) {
            return this.statsDao;
        }
        synchronized (this) {
            if (this.statsDao == null) {
                this.statsDao = new StatsDao_Impl(this);
            }
            backPressureDao = this.statsDao;
        }
        return backPressureDao;
    }

    public final void clearAllTables() {
        // Room throws here when called on the main thread, since the delete and VACUUM below
        // block.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside a Room transaction so invalidation observers are notified
            // when it ends.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `stats_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally after the transaction ends: the full checkpoint moves
            // write-ahead-log pages into the main file, and VACUUM is attempted only outside any
            // still-open outer transaction because SQLite refuses VACUUM inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    protected final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Both maps are empty because there are no shadow tables or views, so stats_table is the
        // only observed table.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "stats_table");
    }

    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        final int _currentVersion = 1;
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(_currentVersion) {
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (StatsDatabase_Impl.this.mCallbacks != null) {
                    int _size = StatsDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < _size; i++) {
                        ((RoomDatabase.Callback) StatsDatabase_Impl.this.mCallbacks.get(i)).onCreate(_db);
                    }
                }
            }

            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is stored before the invalidation tracker is set up and before user
                // callbacks run, so both see an open handle.
                StatsDatabase_Impl.this.mDatabase = _db;
                StatsDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (StatsDatabase_Impl.this.mCallbacks != null) {
                    int _size = StatsDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < _size; i++) {
                        ((RoomDatabase.Callback) StatsDatabase_Impl.this.mCallbacks.get(i)).onOpen(_db);
                    }
                }
            }

            public void createAllTables(SupportSQLiteDatabase _db) {
                // Every column is NOT NULL, and unique_key is the primary key, so inserting a
                // duplicate key conflicts with an existing row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `stats_table` (`unique_key` TEXT NOT NULL, `profile_guid` TEXT NOT NULL, `name` TEXT NOT NULL, `value` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `retries` INTEGER NOT NULL, `first_sync_timestamp` INTEGER NOT NULL, PRIMARY KEY(`unique_key`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 of the master table holds the identity hash, the same string passed at
                // the end of the delegate setup, which RoomOpenHelper compares on later opens to
                // detect a changed schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4bf17d3603585a1a7129a49bcbb56a1e')");
            }

            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `stats_table`");
                if (StatsDatabase_Impl.this.mCallbacks != null) {
                    int _size = StatsDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < _size; i++) {
                        ((RoomDatabase.Callback) StatsDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(_db);
                    }
                }
            }

            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsStats = new HashMap<>(7);
                // Primary-key position 1 makes unique_key the only key column; the other columns
                // pass 0.
                _columnsStats.put("unique_key", new TableInfo.Column("unique_key", "TEXT", true, 1, null, _currentVersion));
                _columnsStats.put("profile_guid", new TableInfo.Column("profile_guid", "TEXT", true, 0, null, _currentVersion));
                _columnsStats.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, _currentVersion));
                _columnsStats.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, _currentVersion));
                _columnsStats.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, _currentVersion));
                _columnsStats.put("retries", new TableInfo.Column("retries", "INTEGER", true, 0, null, _currentVersion));
                _columnsStats.put("first_sync_timestamp", new TableInfo.Column("first_sync_timestamp", "INTEGER", true, 0, null, _currentVersion));
                HashSet<TableInfo.ForeignKey> _foreignKeysStats = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesStats = new HashSet<>(0);
                TableInfo _infoStats = new TableInfo("stats_table", _columnsStats, _foreignKeysStats, _indicesStats);
                TableInfo _existingStats = TableInfo.read(_db, "stats_table");
                // Any difference in column names, types, nullability or key positions fails
                // validation, and the message lists the expected and found table descriptions.
                if (!_infoStats.equals(_existingStats)) {
                    return new RoomOpenHelper.ValidationResult(false, "stats_table(com.netflix.nfgsdk.internal.stats.db.Stat).\n Expected:\n" + _infoStats + "\n Found:\n" + _existingStats);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }

            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Clears FTS sync triggers before any migration; this schema defines no FTS
                // tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }
        }, "4bf17d3603585a1a7129a49bcbb56a1e", "eb503a03c2d8c4c6701a6420b4d53d22");
        // The open helper becomes the SQLite callback, so its delegate methods fire when the named
        // database is created, opened or migrated.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations exist at version 1, so the list is empty.
        return Arrays.asList(new Migration[0]);
    }

    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    protected final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Maps StatsDao to the converter classes StatsDao_Impl declares, letting Room check that
        // each one was supplied.
        _typeConvertersMap.put(StatsDao.class, StatsDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
