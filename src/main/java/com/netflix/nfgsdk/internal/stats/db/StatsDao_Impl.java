/*
 * Reads and writes stats_table through Room on the caller's thread. Inserts and deletes reuse
 * statements compiled once in the constructor; the update by unique key shares one prepared
 * statement that is acquired, bound and released on every call. Reads bind a pooled RoomSQLiteQuery
 * and release it after the cursor is closed. Every value reaches SQLite as a bound parameter.
 */
package com.netflix.nfgsdk.internal.stats.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StatsDao_Impl implements StatsDao {
  private final RoomDatabase __db;

  // INSERT OR REPLACE: a stat stored again under the same unique_key replaces the old row.
  private final EntityInsertionAdapter<Stat> __insertionAdapterOfStat;

  // Deletes one row by its primary key, unique_key; handle() returns the number of rows removed.
  private final EntityDeletionOrUpdateAdapter<Stat> __deletionAdapterOfStat;

  // One compiled UPDATE shared by all updateStat calls. Each acquire in updateStat must be paired
  // with a release, which that method does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfUpdateStat;

  public StatsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStat = new EntityInsertionAdapter<Stat>(__db) {
      @Override
      public String createQuery() {
        // The seven placeholders are filled by bind below. Because a re-insert under an existing
        // unique_key replaces the whole row, retries and first_sync_timestamp also take the new
        // Stat's values.
        return "INSERT OR REPLACE INTO `stats_table` (`unique_key`,`profile_guid`,`name`,`value`,`timestamp`,`retries`,`first_sync_timestamp`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Stat value) {
        // Positions follow the column list above; the three text columns are NOT NULL.
        stmt.bindString(1, value.getUniqueKey());
        stmt.bindString(2, value.getProfileGuid());
        stmt.bindString(3, value.getName());
        stmt.bindLong(4, value.getValue());
        stmt.bindLong(5, value.getTimestamp());
        stmt.bindLong(6, value.getRetries());
        stmt.bindLong(7, value.getFirstSyncTimestamp());
      }
    };
    this.__deletionAdapterOfStat = new EntityDeletionOrUpdateAdapter<Stat>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `stats_table` WHERE `unique_key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Stat value) {
        stmt.bindString(1, value.getUniqueKey());
      }
    };
    this.__preparedStmtOfUpdateStat = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE stats_table SET retries = ?, first_sync_timestamp = ? WHERE unique_key = ?";
      }
    };
  }

  @Override
  public void insert(final Stat stat) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStat.insert(stat);
      // If insert throws, this line is skipped and endTransaction rolls back, so a failed insert
      // leaves the table unchanged.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteStat(final Stat stat) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle gives 0 when no row has the stat's unique_key, so a caller can tell a missing stat
      // from a deleted one. The finally block still commits after the return.
      _total += __deletionAdapterOfStat.handle(stat);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteStats(final List<Stat> stats) {
    __db.assertNotSuspendingTransaction();
    // One transaction for the whole list: either every row goes or none.
    __db.beginTransaction();
    try {
      // An empty list deletes nothing and commits an empty transaction.
      __deletionAdapterOfStat.handleMultiple(stats);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateStat(final String uniqueKey, final int retries, final long firstSyncTimestamp) {
    __db.assertNotSuspendingTransaction();
    // Binding happens before the transaction. The release in the finally block returns the
    // statement even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateStat.acquire();
    _stmt.bindLong(1, retries);
    _stmt.bindLong(2, firstSyncTimestamp);
    // A null key binds NULL. Since unique_key = NULL matches no row in SQL, the call then updates
    // nothing.
    if (uniqueKey == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, uniqueKey);
    }
    __db.beginTransaction();
    try {
      // Both columns change together. A key that is not in the table changes zero rows and raises
      // no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateStat.release(_stmt);
    }
  }

  @Override
  public List<Stat> getStats(final String profileGuid) {
    // Oldest first. Rows with equal timestamps come back in no defined order.
    final String _sql = "SELECT * FROM stats_table WHERE profile_guid = ? ORDER BY timestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null profile binds NULL, which matches no row, so the result is an empty list.
    if (profileGuid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, profileGuid);
    }
    return queryStats(_statement);
  }

  @Override
  public List<Stat> getAllStats() {
    final String _sql = "SELECT * FROM stats_table ORDER BY timestamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return queryStats(_statement);
  }

  @Override
  public List<Stat> getRecentStats(final String profileGuid, final int limit) {
    final String _sql = "SELECT * FROM stats_table WHERE profile_guid = ? ORDER BY timestamp LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    if (profileGuid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, profileGuid);
    }
    // Worked example: with limit 5 and 8 rows for the profile, the 5 oldest come back. A limit of
    // 0 returns none, and in SQLite a negative limit means no limit.
    _statement.bindLong(2, limit);
    return queryStats(_statement);
  }

  @Override
  public List<String> getProfileGuids() {
    // Each profile that has at least one queued stat appears once, in no set order.
    final String _sql = "SELECT DISTINCT profile_guid FROM stats_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Column 0 is the only selected column, profile_guid.
        _result.add(_cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs a bound SELECT * over stats_table and maps each row to a Stat; releases the query.
  private List<Stat> queryStats(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by name once, before the loop, so the mapping does not depend on the
      // table's column order. A missing column throws IllegalArgumentException.
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "unique_key");
      final int _cursorIndexOfProfileGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfRetries = CursorUtil.getColumnIndexOrThrow(_cursor, "retries");
      final int _cursorIndexOfFirstSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "first_sync_timestamp");
      // The list is presized from the row count. A query with no rows gives an empty list, never
      // null.
      final List<Stat> _result = new ArrayList<Stat>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Arguments follow the Stat constructor's order, which matches the insert's column list.
        // Integer columns are read back with getLong, except retries, which uses getInt.
        _result.add(new Stat(
            _cursor.getString(_cursorIndexOfUniqueKey),
            _cursor.getString(_cursorIndexOfProfileGuid),
            _cursor.getString(_cursorIndexOfName),
            _cursor.getLong(_cursorIndexOfValue),
            _cursor.getLong(_cursorIndexOfTimestamp),
            _cursor.getInt(_cursorIndexOfRetries),
            _cursor.getLong(_cursorIndexOfFirstSyncTimestamp)));
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released, on both success and failure.
      _cursor.close();
      _statement.release();
    }
  }

  // Stat needs no type converters; each of its columns maps to a plain SQLite text or integer
  // type.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
