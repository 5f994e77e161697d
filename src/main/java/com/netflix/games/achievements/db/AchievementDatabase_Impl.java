/*
 * Room implementation of AchievementDatabase (written in the form Room generates, as the build runs
 * no annotation processor): the single table achievement_table keyed by (profile_guid, name), one
 * shared AchievementDaoImpl, schema version 1.
 */
package com.netflix.games.achievements.db;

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

/**
 * Implements the abstract database for Room: it hands out the DAO, clears the table, creates and
 * checks the schema when the file opens, and registers achievement_table for change tracking.
 */
public final class AchievementDatabase_Impl extends AchievementDatabase {
    /**
     * volatile, so a DAO published under the lock in achievementDao() is seen fully built by
     * threads that read it without taking the lock.
     */
    private volatile AchievementDao _achievementDao;

    @Override
    public AchievementDao achievementDao() {
        // The unlocked read is the fast path once the DAO exists; the second check inside the lock
        // stops two racing callers from each building one, so every caller gets the same instance.
        if (_achievementDao != null) {
            return _achievementDao;
        }
        synchronized (this) {
            if (_achievementDao == null) {
                _achievementDao = new AchievementDaoImpl(this);
            }
            return _achievementDao;
        }
    }

    @Override
    public void clearAllTables() {
        // Room throws here when called on the main thread, because the delete, checkpoint and
        // VACUUM below block.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside beginTransaction; without setTransactionSuccessful it would
            // be rolled back when endTransaction runs.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `achievement_table`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction sits in finally so the transaction closes even when the delete
            // throws. The WAL checkpoint then moves logged pages into the main file, and VACUUM
            // runs only outside a transaction because SQLite refuses it inside one.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Registers achievement_table with no shadow tables or views; Room uses this to re-run
        // observed queries after writes to that table.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "achievement_table");
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 1 with no migrations; RoomOpenHelper compares it with the version stored
        // in the file on open.
        final int _currentVersion = 1;
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(_currentVersion) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // The composite primary key (profile_guid, name) allows one row per achievement
                // per profile, and NOT NULL is set on type, threshold, state and both retry
                // counts. This text must match the TableInfo built in onValidateSchema or opening
                // fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `achievement_table` (`profile_guid` TEXT NOT NULL, `name` TEXT NOT NULL, `title` TEXT, `locked_description` TEXT, `unlocked_description` TEXT, `locked_icon_url` TEXT, `unlocked_icon_url` TEXT, `unlock_timestamp` INTEGER, `notification_timestamp` INTEGER, `remote_create_timestamp` INTEGER, `achievement_type` INTEGER NOT NULL, `stat_name` TEXT, `stat_threshold_value` INTEGER NOT NULL, `state` INTEGER NOT NULL, `unlock_retry_count` INTEGER NOT NULL, `notify_retry_count` INTEGER NOT NULL, PRIMARY KEY(`profile_guid`, `name`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the same identity hash that is passed to RoomOpenHelper below; on open
                // Room compares the two and treats a difference as a schema change.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bf4854dd18bad46e3db26d5ae0b6445c')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops the table and tells every registered callback of the destructive
                // migration, in registration order.
                _db.execSQL("DROP TABLE IF EXISTS `achievement_table`");
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set before the invalidation tracker is initialised on it, and the
                // onOpen callbacks run last, once tracking is in place.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback callback : mCallbacks) {
                        callback.onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Sixteen columns, one per CREATE TABLE column; the fourth argument is the
                // position in the primary key, 1 for profile_guid, 2 for name and 0 for the rest.
                HashMap<String, TableInfo.Column> _columns = new HashMap<>(16);
                _columns.put("profile_guid", new TableInfo.Column("profile_guid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("name", new TableInfo.Column("name", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("locked_description", new TableInfo.Column("locked_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("unlocked_description", new TableInfo.Column("unlocked_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("locked_icon_url", new TableInfo.Column("locked_icon_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("unlocked_icon_url", new TableInfo.Column("unlocked_icon_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("unlock_timestamp", new TableInfo.Column("unlock_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("notification_timestamp", new TableInfo.Column("notification_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("remote_create_timestamp", new TableInfo.Column("remote_create_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("achievement_type", new TableInfo.Column("achievement_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("stat_name", new TableInfo.Column("stat_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("stat_threshold_value", new TableInfo.Column("stat_threshold_value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("unlock_retry_count", new TableInfo.Column("unlock_retry_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columns.put("notify_retry_count", new TableInfo.Column("notify_retry_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                TableInfo _info = new TableInfo("achievement_table", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
                // Reads the table as it is on disk; any difference in columns, types, nullability,
                // key order, foreign keys or indices fails validation with both descriptions in
                // the message, and Room then refuses to open the database.
                TableInfo _existing = TableInfo.read(_db, "achievement_table");
                if (!_info.equals(_existing)) {
                    return new RoomOpenHelper.ValidationResult(false, "achievement_table(com.netflix.games.achievements.db.AchievementEntry).\n Expected:\n" + _info + "\n Found:\n" + _existing);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "bf4854dd18bad46e3db26d5ae0b6445c", "bf4854dd18bad46e3db26d5ae0b6445c");
        // The open helper is built under the configured file name with RoomOpenHelper as its
        // callback, so creating, opening and migrating all go through the delegate above.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations, and no specs are needed for them.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // Room checks that each converter class listed here was added to the database builder; the
        // list comes from AchievementDaoImpl.
        _typeConvertersMap.put(AchievementDao.class, AchievementDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
