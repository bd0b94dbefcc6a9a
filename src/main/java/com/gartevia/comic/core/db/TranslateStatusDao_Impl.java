/*
 * Implements TranslateStatusDao on a Room database. Each TranslateStatus is stored as an integer
 * id plus its IPServerStatus, turned into a string by the shared Converters. The constructor
 * prepares three statement adapters: insert-or-replace, delete by id, and update by id. insert,
 * delete and update each run their adapter inside one explicit transaction. getAll reads every row
 * and rebuilds each object with the reverse conversion.
 */
package com.gartevia.comic.core.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.gartevia.comic.data.vo.IPServerStatus;
import com.gartevia.comic.data.vo.TranslateStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TranslateStatusDao_Impl implements TranslateStatusDao {
  // The two write binders and getAll share this one instance, so stored text and parsed objects go
  // through the same mapping.
  private final Converters __converters = new Converters();

  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TranslateStatus> __insertionAdapterOfTranslateStatus;

  private final EntityDeletionOrUpdateAdapter<TranslateStatus> __deletionAdapterOfTranslateStatus;

  private final EntityDeletionOrUpdateAdapter<TranslateStatus> __updateAdapterOfTranslateStatus;

  public TranslateStatusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTranslateStatus = new EntityInsertionAdapter<TranslateStatus>(__db)
     {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores NULL instead of an id of 0, while any other id is kept. For example,
        // id 0 becomes NULL and id 7 stays 7. OR REPLACE overwrites a row that clashes on a unique
        // key instead of failing.
        return "INSERT OR REPLACE INTO `TranslateStatus` (`id`,`ipServerStatus`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TranslateStatus value) {
        stmt.bindLong(1, value.getId());
        // If the converter returns null, the column is bound as SQL NULL instead of passing null
        // to bindString.
        final String _tmp = __converters.listToJson(value.getIpServerStatus());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }
    };
    this.__deletionAdapterOfTranslateStatus = new EntityDeletionOrUpdateAdapter<TranslateStatus>(__db)
     {
      @Override
      public String createQuery() {
        // Rows are matched on id alone; no other field of the passed object affects which row is
        // removed.
        return "DELETE FROM `TranslateStatus` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TranslateStatus value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfTranslateStatus = new EntityDeletionOrUpdateAdapter<TranslateStatus>(__db)
     {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail the statement. The id is bound both as the new
        // value and in the WHERE clause, so each row keeps its key.
        return "UPDATE OR ABORT `TranslateStatus` SET `id` = ?,`ipServerStatus` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TranslateStatus value) {
        stmt.bindLong(1, value.getId());
        final String _tmp = __converters.listToJson(value.getIpServerStatus());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // The third placeholder is the WHERE id. It repeats the first binding, so an update never
        // moves a row to a different id.
        stmt.bindLong(3, value.getId());
      }
    };
  }

  @Override
  public void insert(final List<TranslateStatus> countDowns) {
    // The explicit begin/end pair makes the whole list one unit. If any row throws,
    // setTransactionSuccessful is skipped, and endTransaction rolls back the rows already written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTranslateStatus.insert(countDowns);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final TranslateStatus countDown) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has this id, handle deletes nothing and the transaction still commits.
      __deletionAdapterOfTranslateStatus.handle(countDown);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final List<TranslateStatus> countDownList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element is updated in turn. An abort on any element undoes the earlier ones, because
      // the transaction is never marked successful. An empty list commits without writing
      // anything.
      __updateAdapterOfTranslateStatus.handleMultiple(countDownList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<TranslateStatus> getAll() {
    // SQLite table names are case-insensitive, so this lowercase name reads the same table the
    // writers use.
    final String _sql = "SELECT * FROM translatestatus";
    // The query takes no arguments. The statement comes from a pool and must be released, which
    // the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks for no cursor copy, and null means the query cannot be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once before the loop. getColumnIndexOrThrow throws if a
      // column is absent.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIpServerStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ipServerStatus");
      // The list is pre-sized to the row count; an empty table returns an empty list, not null.
      final List<TranslateStatus> _result = new ArrayList<TranslateStatus>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TranslateStatus _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmp;
        // A NULL column becomes a null string, which is handed unchanged to jsonToList.
        if (_cursor.isNull(_cursorIndexOfIpServerStatus)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfIpServerStatus);
        }
        final IPServerStatus _tmpIpServerStatus;
        _tmpIpServerStatus = __converters.jsonToList(_tmp);
        _item = new TranslateStatus(_tmpId,_tmpIpServerStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even when a row conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Reports no converter classes for the database to supply, since Converters is created directly
  // in the field above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
