/*
 * Stores RoomDesign rows in the design table and reads them back, either once through suspend
 * lookups or continuously through Flows. Writes go through two statement adapters whose bind
 * methods fill the placeholders in column order. Every read turns cursor rows into entities
 * through one shared row reader, and the shared DateConverter turns dates into longs on the way in
 * and back into dates on the way out. Each suspend method hands a Callable to
 * CoroutinesRoom.execute, which runs it off the caller and resumes the continuation with its
 * result. The Flows watch the design table, so every insert, insertAll or updateAll that commits
 * makes open observers query again.
 */
package room;

import android.database.Cursor;
import android.os.CancellationSignal;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.room.design.RoomDesign;
import converters.DateConverter;
import java.lang.Class;
import java.lang.Exception;
import java.lang.IllegalStateException;
import java.lang.Long;
import java.lang.Object;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DesignDao_Impl implements DesignDao {
  private final RoomDatabase __db;

  // Builds the INSERT OR REPLACE statement; insert uses it for one row and gets the new row id
  // back, and insertAll uses it for a whole list.
  private final EntityInsertionAdapter<RoomDesign> __insertionAdapterOfRoomDesign;

  // Shared by both adapters and the row reader, so dates are written and read back with the same
  // conversion.
  private final DateConverter __dateConverter = new DateConverter(5);

  // Builds the per-row UPDATE keyed on id; only updateAll uses it.
  private final EntityDeletionOrUpdateAdapter<RoomDesign> __updateAdapterOfRoomDesign;

  public DesignDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRoomDesign = new EntityInsertionAdapter<RoomDesign>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity not yet given an id is inserted with
        // NULL in that column, while any other id is written as it is. OR REPLACE means a row that
        // clashes with a unique or key constraint is deleted first and replaced by this one.
        return "INSERT OR REPLACE INTO `design` (`id`,`type`,`name`,`userId`,`objectId`,`thumbUrl`,`imageUrl`,`deleted`,`synced`,`objectCount`,`designData`,`localDesignData`,`deviceCreatedAt`,`deviceUpdatedAt`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomDesign entity) {
        // Placeholder numbers follow the column list above: 1 is id and 16 is updatedAt.
        statement.bindLong(1, entity.getId());
        // type, name and userId are bound with no null check, so the entity must carry all three.
        statement.bindString(2, entity.getType());
        statement.bindString(3, entity.getName());
        statement.bindString(4, entity.getUserId());
        // The optional text columns objectId, thumbUrl, imageUrl, designData and localDesignData
        // store NULL when the entity has no value.
        if (entity.getObjectId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getObjectId());
        }
        if (entity.getThumbUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getThumbUrl());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getImageUrl());
        }
        // Booleans are stored as integers, true as 1 and false as 0, which is what the synced and
        // deleted filters in the queries below compare against.
        final int _tmp = entity.getDeleted() ? 1 : 0;
        statement.bindLong(8, _tmp);
        final int _tmp_1 = entity.getSynced() ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        statement.bindLong(10, entity.getObjectCount());
        if (entity.getDesignData() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getDesignData());
        }
        if (entity.getLocalDesignData() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLocalDesignData());
        }
        // Each date goes through the converter; a null result is stored as NULL and anything else
        // as its long value.
        final Long _tmp_2 = __dateConverter.toTimestamp(entity.getDeviceCreatedAt());
        if (_tmp_2 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_2);
        }
        final Long _tmp_3 = __dateConverter.toTimestamp(entity.getDeviceUpdatedAt());
        if (_tmp_3 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_3);
        }
        final Long _tmp_4 = __dateConverter.toTimestamp(entity.getCreatedAt());
        if (_tmp_4 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_4);
        }
        final Long _tmp_5 = __dateConverter.toTimestamp(entity.getUpdatedAt());
        if (_tmp_5 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_5);
        }
      }
    };
    this.__updateAdapterOfRoomDesign = new EntityDeletionOrUpdateAdapter<RoomDesign>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The first 16 placeholders rewrite every column, id included, and placeholder 17 picks
        // the row. OR ABORT makes a constraint failure abort the statement, and an entity whose id
        // matches no row changes nothing.
        return "UPDATE OR ABORT `design` SET `id` = ?,`type` = ?,`name` = ?,`userId` = ?,`objectId` = ?,`thumbUrl` = ?,`imageUrl` = ?,`deleted` = ?,`synced` = ?,`objectCount` = ?,`designData` = ?,`localDesignData` = ?,`deviceCreatedAt` = ?,`deviceUpdatedAt` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final RoomDesign entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getType());
        statement.bindString(3, entity.getName());
        statement.bindString(4, entity.getUserId());
        if (entity.getObjectId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getObjectId());
        }
        if (entity.getThumbUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getThumbUrl());
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getImageUrl());
        }
        final int _tmp = entity.getDeleted() ? 1 : 0;
        statement.bindLong(8, _tmp);
        final int _tmp_1 = entity.getSynced() ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        statement.bindLong(10, entity.getObjectCount());
        if (entity.getDesignData() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getDesignData());
        }
        if (entity.getLocalDesignData() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getLocalDesignData());
        }
        final Long _tmp_2 = __dateConverter.toTimestamp(entity.getDeviceCreatedAt());
        if (_tmp_2 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_2);
        }
        final Long _tmp_3 = __dateConverter.toTimestamp(entity.getDeviceUpdatedAt());
        if (_tmp_3 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_3);
        }
        final Long _tmp_4 = __dateConverter.toTimestamp(entity.getCreatedAt());
        if (_tmp_4 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_4);
        }
        final Long _tmp_5 = __dateConverter.toTimestamp(entity.getUpdatedAt());
        if (_tmp_5 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_5);
        }
        // The same id goes into the WHERE clause, so each update is aimed at the row with the
        // entity's own id.
        statement.bindLong(17, entity.getId());
      }
    };
  }

  @Override
  public Object insert(final RoomDesign design, final Continuation<? super Long> $completion) {
    // true asks for the callable to run on Room's transaction dispatcher; the returned Object is
    // either the suspend result or the suspension marker.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        // Begin, mark successful, end: if the insert throws, endTransaction runs without the
        // success mark and the write is rolled back.
        __db.beginTransaction();
        try {
          // The value is the row id SQLite reports for the inserted row, so a caller that passed
          // id 0 learns the key the row received.
          final Long _result = __insertionAdapterOfRoomDesign.insertAndReturnId(design);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<RoomDesign> designs,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All rows share one transaction, so one failing row undoes the whole list; an empty
          // list commits with nothing written.
          __insertionAdapterOfRoomDesign.insert(designs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateAll(final List<RoomDesign> designs,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the UPDATE once per entity; the count of changed rows it returns
          // is dropped, so callers cannot tell which entities matched a row.
          __updateAdapterOfRoomDesign.handleMultiple(designs);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object findLatest(final String userId, final Continuation<? super RoomDesign> $completion) {
    // Only rows already synced are considered; among them the one with the largest updatedAt wins,
    // and LIMIT 1 returns just that one.
    final String _sql = "SELECT * FROM design WHERE userId = ? AND synced = 1 ORDER BY updatedAt DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null userId is bound as NULL, and userId = NULL is never true in SQL, so that lookup finds
    // no row and resolves to null.
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // execute cancels this signal if the calling coroutine is cancelled; the false passed with it
    // marks a plain read with no transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RoomDesign>() {
      @Override
      @Nullable
      public RoomDesign call() throws Exception {
        // The query runs and the cursor is read inside the callable, on the dispatcher that
        // execute picks, not on the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty result gives null instead of an entity.
          return _cursor.moveToFirst() ? __entityCursorConverterRoomDesign(_cursor) : null;
        } finally {
          // The cursor is closed and the pooled statement released whether reading succeeded or
          // threw; a one-shot query runs once, so releasing it here is final.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object findByObjectId(final String objectId, final Continuation<? super RoomDesign> $completion) {
    // objectId is matched exactly; with no ORDER BY, the query does not fix which row comes back
    // when several share an objectId.
    final String _sql = "SELECT * FROM design WHERE objectId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in findLatest, a null objectId never matches, so the result is null.
    if (objectId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, objectId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<RoomDesign>() {
      @Override
      @Nullable
      public RoomDesign call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return _cursor.moveToFirst() ? __entityCursorConverterRoomDesign(_cursor) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<RoomDesign>> observeUnSynced(final String userId) {
    // Only rows still waiting to sync; with no ORDER BY, the list comes in whatever order the
    // database returns.
    final String _sql = "SELECT * FROM design WHERE userId = ? AND synced = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // createFlow runs the callable at once and again each time the design table changes, so every
    // emission is a fresh full list; false means these reads run outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"design"}, new Callable<List<RoomDesign>>() {
      @Override
      @NonNull
      public List<RoomDesign> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized from the row count; an empty result emits an empty list, never null.
          final List<RoomDesign> _result = new ArrayList<RoomDesign>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverterRoomDesign(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is run again for every emission, so it is released only when the callable
      // itself is garbage-collected, not after a single query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<RoomDesign>> observeByUser(final String userId) {
    // Rows marked deleted are hidden here, and the most recent device-side edit comes first.
    final String _sql = "SELECT * FROM design WHERE userId = ? AND deleted = 0 ORDER BY deviceUpdatedAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"design"}, new Callable<List<RoomDesign>>() {
      @Override
      @NonNull
      public List<RoomDesign> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<RoomDesign> _result = new ArrayList<RoomDesign>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(__entityCursorConverterRoomDesign(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /** Reads the cursor's current row (the columns of SELECT * FROM design). */
  private RoomDesign __entityCursorConverterRoomDesign(@NonNull final Cursor _cursor) {
    // Column positions are looked up by name for every row read, so any column order in the result
    // works; a missing column throws IllegalArgumentException.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
    final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
    final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbUrl");
    final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
    final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
    final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
    final int _cursorIndexOfObjectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "objectCount");
    final int _cursorIndexOfDesignData = CursorUtil.getColumnIndexOrThrow(_cursor, "designData");
    final int _cursorIndexOfLocalDesignData = CursorUtil.getColumnIndexOrThrow(_cursor, "localDesignData");
    final int _cursorIndexOfDeviceCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceCreatedAt");
    final int _cursorIndexOfDeviceUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceUpdatedAt");
    final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
    final long _tmpId;
    _tmpId = _cursor.getLong(_cursorIndexOfId);
    final String _tmpType;
    // type, name and userId are read with no null check, matching how they are written.
    _tmpType = _cursor.getString(_cursorIndexOfType);
    final String _tmpName;
    _tmpName = _cursor.getString(_cursorIndexOfName);
    final String _tmpUserId;
    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
    final String _tmpObjectId;
    // In the nullable text columns a SQL NULL becomes a Java null instead of going through
    // getString.
    if (_cursor.isNull(_cursorIndexOfObjectId)) {
      _tmpObjectId = null;
    } else {
      _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
    }
    final String _tmpThumbUrl;
    if (_cursor.isNull(_cursorIndexOfThumbUrl)) {
      _tmpThumbUrl = null;
    } else {
      _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
    }
    final String _tmpImageUrl;
    if (_cursor.isNull(_cursorIndexOfImageUrl)) {
      _tmpImageUrl = null;
    } else {
      _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
    }
    final boolean _tmpDeleted;
    final int _tmp;
    _tmp = _cursor.getInt(_cursorIndexOfDeleted);
    // Any nonzero integer reads as true, so a stored 1 becomes true and a stored 0 becomes false.
    _tmpDeleted = _tmp != 0;
    final boolean _tmpSynced;
    final int _tmp_1;
    _tmp_1 = _cursor.getInt(_cursorIndexOfSynced);
    _tmpSynced = _tmp_1 != 0;
    final int _tmpObjectCount;
    _tmpObjectCount = _cursor.getInt(_cursorIndexOfObjectCount);
    final String _tmpDesignData;
    if (_cursor.isNull(_cursorIndexOfDesignData)) {
      _tmpDesignData = null;
    } else {
      _tmpDesignData = _cursor.getString(_cursorIndexOfDesignData);
    }
    final String _tmpLocalDesignData;
    if (_cursor.isNull(_cursorIndexOfLocalDesignData)) {
      _tmpLocalDesignData = null;
    } else {
      _tmpLocalDesignData = _cursor.getString(_cursorIndexOfLocalDesignData);
    }
    final Date _tmpDeviceCreatedAt;
    final Long _tmp_2;
    if (_cursor.isNull(_cursorIndexOfDeviceCreatedAt)) {
      _tmp_2 = null;
    } else {
      _tmp_2 = _cursor.getLong(_cursorIndexOfDeviceCreatedAt);
    }
    // A NULL column reaches the converter as a null Long; whatever the converter makes of it, a
    // null Date is refused just below.
    final Date _tmp_3 = __dateConverter.toDate(_tmp_2);
    if (_tmp_3 == null) {
      // Each of the four date columns must yield a Date. When the converter returns null, reading
      // the row fails with this exception instead of producing an entity with a missing date, and
      // the whole lookup or emission fails with it.
      throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
    } else {
      _tmpDeviceCreatedAt = _tmp_3;
    }
    final Date _tmpDeviceUpdatedAt;
    final Long _tmp_4;
    if (_cursor.isNull(_cursorIndexOfDeviceUpdatedAt)) {
      _tmp_4 = null;
    } else {
      _tmp_4 = _cursor.getLong(_cursorIndexOfDeviceUpdatedAt);
    }
    final Date _tmp_5 = __dateConverter.toDate(_tmp_4);
    if (_tmp_5 == null) {
      throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
    } else {
      _tmpDeviceUpdatedAt = _tmp_5;
    }
    final Date _tmpCreatedAt;
    final Long _tmp_6;
    if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
      _tmp_6 = null;
    } else {
      _tmp_6 = _cursor.getLong(_cursorIndexOfCreatedAt);
    }
    final Date _tmp_7 = __dateConverter.toDate(_tmp_6);
    if (_tmp_7 == null) {
      throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
    } else {
      _tmpCreatedAt = _tmp_7;
    }
    final Date _tmpUpdatedAt;
    final Long _tmp_8;
    if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
      _tmp_8 = null;
    } else {
      _tmp_8 = _cursor.getLong(_cursorIndexOfUpdatedAt);
    }
    final Date _tmp_9 = __dateConverter.toDate(_tmp_8);
    if (_tmp_9 == null) {
      throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
    } else {
      _tmpUpdatedAt = _tmp_9;
    }
    // Arguments follow the same column order as the insert statement.
    return new RoomDesign(_tmpId, _tmpType, _tmpName, _tmpUserId, _tmpObjectId, _tmpThumbUrl, _tmpImageUrl, _tmpDeleted, _tmpSynced, _tmpObjectCount, _tmpDesignData, _tmpLocalDesignData, _tmpDeviceCreatedAt, _tmpDeviceUpdatedAt, _tmpCreatedAt, _tmpUpdatedAt);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converter has to be supplied to the database from outside; the DateConverter in use is
    // the one this class builds itself.
    return Collections.emptyList();
  }
}
