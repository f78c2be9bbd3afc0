/*
 * Stores, removes, counts and looks up favorite rows in a Room SQLite `favorite` table as
 * suspending AssetRepository methods. Each write runs through CoroutinesRoom.execute with its work
 * wrapped in beginTransaction, setTransactionSuccessful and endTransaction, so an exception skips
 * the success mark and the write is rolled back. Each read binds its arguments before dispatch,
 * then queries on the executor and maps each cursor row to a FavoriteEntity, releasing the cursor
 * and query in a finally block. The shared dateConverter turns the favorite Date into epoch millis
 * when binding and back when reading. The favorite type is written as its enum constant name and
 * parsed back with valueOf, so renaming a constant makes older rows unreadable.
 */
package app.product3;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import converters.DateConverter;
import app.data.entity.FavoriteEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import app.gl.types.TextureTarget;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

public final class FavoriteDaoImpl implements AssetRepository {
   /**
    * One converter instance serves bind (Date to Long) and both row mappers (Long to Date), so
    * stored and read timestamps use the same conversion.
    */
   public final DateConverter dateConverter = new DateConverter(5);
   public final RoomDatabase database;
   /**
    * Binds a FavoriteEntity to five placeholders in the order id, user_id, product_id,
    * favorite_type, favorited_at; the indexes used in bind must match the column list in
    * createQuery.
    */
   public final EntityInsertionAdapter<FavoriteEntity> insertionAdapter;
   /**
    * A SharedSQLiteStatement reuses one compiled statement across calls, so every acquire must be
    * paired with a release, as both delete methods do in their finally blocks.
    */
   public final SharedSQLiteStatement deleteByProductStatement;
   public final SharedSQLiteStatement deleteAllStatement;

   public FavoriteDaoImpl(RoomDatabase database) {
      this.database = database;
      this.insertionAdapter = new EntityInsertionAdapter<FavoriteEntity>(database) {
         @Override
         public void bind(SupportSQLiteStatement statement, FavoriteEntity entity) {
            // A null id is bound as SQL NULL instead of being unboxed, since unboxing a null Long
            // would throw NullPointerException.
            if (entity.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindLong(1, entity.getId());
            }

            if (entity.getUserId() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getUserId());
            }

            if (entity.getProductId() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getProductId());
            }

            // the favorite type is stored by its enum constant name
            TextureTarget favoriteType = entity.getFavoriteType();
            // The Kotlin null check throws if the favorite has no type, so nothing is written for
            // such an entity.
            Intrinsics.checkNotNullExpressionValue(favoriteType, "value");
            String typeName = favoriteType.name();
            if (typeName == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, typeName);
            }

            // toTimestamp may return null, and a null is stored as a NULL favorited_at rather than
            // unboxed.
            Long epochMillis = FavoriteDaoImpl.this.dateConverter.toTimestamp(entity.getFavoritedAt());
            if (epochMillis == null) {
               statement.bindNull(5);
            } else {
               statement.bindLong(5, epochMillis);
            }

         }

         @Override
         public String createQuery() {
            // With OR REPLACE, a row that conflicts on a unique or primary key is deleted and
            // replaced instead of the insert failing, so inserting an entity whose id already
            // exists overwrites that row.
            return "INSERT OR REPLACE INTO `favorite` (`id`,`user_id`,`product_id`,`favorite_type`,`favorited_at`) VALUES (?,?,?,?,?)";
         }
      };
      this.deleteByProductStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            // The single placeholder is bound per call in deleteAsset before the statement runs.
            return "\n        DELETE FROM favorite\n        WHERE product_id = ?\n    ";
         }
      };
      this.deleteAllStatement = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "\n        DELETE FROM favorite\n    ";
         }
      };
   }

   @Override
   public Object clearAssets(Continuation<? super Unit> $completion) {
      // Passing true runs the callable as a transaction on Room's executor, off the caller's
      // thread.
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // The statement is acquired before the transaction begins and released after
            // endTransaction in finally, so it returns to the shared slot even when the delete
            // throws.
            SupportSQLiteStatement _stmt = FavoriteDaoImpl.this.deleteAllStatement.acquire();
            // begin the transaction
            FavoriteDaoImpl.this.database.beginTransaction();

            Unit result;
            try {
               _stmt.executeUpdateDelete();
               // This line is reached only if the delete succeeded; endTransaction without this
               // mark rolls the work back.
               FavoriteDaoImpl.this.database.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               FavoriteDaoImpl.this.database.endTransaction();
               FavoriteDaoImpl.this.deleteAllStatement.release(_stmt);
            }

            return result;
         }
      }, $completion);
   }

   @Override
   public Object insertAsset(FavoriteEntity entity, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // begin the transaction
            FavoriteDaoImpl.this.database.beginTransaction();

            Unit result;
            try {
               // insert calls bind above and runs the INSERT OR REPLACE inside the open
               // transaction.
               FavoriteDaoImpl.this.insertionAdapter.insert(entity);
               FavoriteDaoImpl.this.database.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               FavoriteDaoImpl.this.database.endTransaction();
            }

            return result;
         }
      }, $completion);
   }

   @Override
   public Object deleteAsset(String productId, Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            SupportSQLiteStatement _stmt = FavoriteDaoImpl.this.deleteByProductStatement.acquire();
            // A null productId binds NULL, and in SQL `product_id = NULL` matches no row, so
            // deleting with null removes nothing.
            if (productId == null) {
               _stmt.bindNull(1);
            } else {
               _stmt.bindString(1, productId);
            }

            // begin the transaction
            FavoriteDaoImpl.this.database.beginTransaction();

            Unit result;
            try {
               _stmt.executeUpdateDelete();
               FavoriteDaoImpl.this.database.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               FavoriteDaoImpl.this.database.endTransaction();
               FavoriteDaoImpl.this.deleteByProductStatement.release(_stmt);
            }

            return result;
         }
      }, $completion);
   }

   @Override
   public Object countAssets(String userId, Continuation<? super Integer> $completion) {
      // The inner join counts only favorites whose product_id matches a product row with a
      // non-null name; for example, with three favorites where one product row is missing and one
      // has a null name, the count is 1.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT COUNT(favorite.id)\n        FROM favorite\n        INNER JOIN product ON product_id = product.id AND product.name IS NOT NULL\n        WHERE user_id = ?\n    ", 1);
      // Arguments are bound here on the calling thread, and the callable only reads the
      // already-bound query.
      _statement.bindString(1, userId);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      // Passing false runs the read without a transaction, and the cancellation signal is handed
      // to execute so coroutine cancellation can reach the query.
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<Integer>() {
         @Override
         public Integer call() throws Exception {
            // The third argument, false, reads directly from the database cursor without first
            // copying it.
            Cursor _cursor = DBUtil.query(FavoriteDaoImpl.this.database, _statement, false, (CancellationSignal)null);

            Integer _result;
            try {
               // COUNT returns exactly one row even when nothing matches, giving 0, so a null
               // result comes only from an empty cursor or a NULL value.
               if (_cursor.moveToFirst()) {
                  boolean isNull = _cursor.isNull(0);
                  _result = null;
                  if (!isNull) {
                     _result = _cursor.getInt(0);
                  }
               } else {
                  _result = null;
               }

               return _result;
            } finally {
               // The cursor is closed and the query is released back to Room's pool in finally, so
               // a failure while reading still frees both.
               _cursor.close();
               _statement.release();
            }
         }
      }, $completion);
   }

   @Override
   public Object findAsset(String productId, Continuation<? super FavoriteEntity> $completion) {
      // Only the first matching row is mapped, so when several users favorited the same product,
      // one of their rows is returned; no match yields null.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT *\n        FROM favorite\n        WHERE product_id = ?\n    ", 1);
      if (productId == null) {
         _statement.bindNull(1);
      } else {
         _statement.bindString(1, productId);
      }

      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<FavoriteEntity>() {
         @Override
         public FavoriteEntity call() throws Exception {
            Cursor _cursor = DBUtil.query(FavoriteDaoImpl.this.database, _statement, false, (CancellationSignal)null);

            FavoriteEntity found;
            try {
               // Columns are resolved by name because SELECT * does not fix their positions; a
               // missing column throws IllegalArgumentException.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
               int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
               int _cursorIndexOfFavoriteType = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_type");
               int _cursorIndexOfFavoritedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "favorited_at");
               FavoriteEntity _result = null;
               // When there is no row, moveToFirst returns false and the result stays null.
               if (_cursor.moveToFirst()) {
                  Long _tmpId;
                  if (_cursor.isNull(_cursorIndexOfId)) {
                     _tmpId = null;
                  } else {
                     _tmpId = _cursor.getLong(_cursorIndexOfId);
                  }

                  String _tmpUserId;
                  if (_cursor.isNull(_cursorIndexOfUserId)) {
                     _tmpUserId = null;
                  } else {
                     _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                  }

                  String _tmpProductId;
                  if (_cursor.isNull(_cursorIndexOfProductId)) {
                     _tmpProductId = null;
                  } else {
                     _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                  }

                  String _tmpTypeName;
                  if (_cursor.isNull(_cursorIndexOfFavoriteType)) {
                     _tmpTypeName = null;
                  } else {
                     _tmpTypeName = _cursor.getString(_cursorIndexOfFavoriteType);
                  }
                  // A NULL favorite_type throws here, before valueOf is reached.
                  Intrinsics.checkNotNullExpressionValue(_tmpTypeName, "value");
                  // valueOf throws IllegalArgumentException when the stored name matches no
                  // current constant.
                  TextureTarget _tmpFavoriteType = TextureTarget.valueOf(_tmpTypeName);
                  Long _tmpEpochMillis;
                  if (_cursor.isNull(_cursorIndexOfFavoritedAt)) {
                     _tmpEpochMillis = null;
                  } else {
                     _tmpEpochMillis = _cursor.getLong(_cursorIndexOfFavoritedAt);
                  }

                  // A NULL favorited_at reaches toDate as null.
                  Date _tmpFavoritedAt = FavoriteDaoImpl.this.dateConverter.toDate(_tmpEpochMillis);
                  _result = new FavoriteEntity(_tmpId, _tmpUserId, _tmpProductId, _tmpFavoriteType, _tmpFavoritedAt);
               }

               found = _result;
            } finally {
               _cursor.close();
               _statement.release();
            }

            return found;
         }
      }, $completion);
   }

   @Override
   public Object listAssets(String userId, Continuation<? super List<FavoriteEntity>> $completion) {
      // Rows are ordered newest first by stored millis; in SQLite, descending order puts rows with
      // a NULL favorited_at last.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT *\n        FROM favorite\n        WHERE user_id = ?\n        ORDER BY favorited_at DESC\n    ", 1);
      _statement.bindString(1, userId);
      final CancellationSignal _cancellationSignal = new CancellationSignal();
      return CoroutinesRoom.execute(this.database, false, _cancellationSignal, new Callable<List<FavoriteEntity>>() {
         @Override
         public List<FavoriteEntity> call() throws Exception {
            Cursor _cursor = DBUtil.query(FavoriteDaoImpl.this.database, _statement, false, (CancellationSignal)null);

            List items;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
               int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "product_id");
               int _cursorIndexOfFavoriteType = CursorUtil.getColumnIndexOrThrow(_cursor, "favorite_type");
               int _cursorIndexOfFavoritedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "favorited_at");
               // The list is presized from the row count, and a user with no favorites gets an
               // empty list, not null.
               List<FavoriteEntity> _result = new ArrayList(_cursor.getCount());

               // The cursor starts before the first row, so moveToNext visits each row exactly
               // once, including the first.
               while(_cursor.moveToNext()) {
                  Long _tmpId;
                  if (_cursor.isNull(_cursorIndexOfId)) {
                     _tmpId = null;
                  } else {
                     _tmpId = _cursor.getLong(_cursorIndexOfId);
                  }

                  String _tmpUserId;
                  if (_cursor.isNull(_cursorIndexOfUserId)) {
                     _tmpUserId = null;
                  } else {
                     _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                  }

                  String _tmpProductId;
                  if (_cursor.isNull(_cursorIndexOfProductId)) {
                     _tmpProductId = null;
                  } else {
                     _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                  }

                  String _tmpTypeName;
                  if (_cursor.isNull(_cursorIndexOfFavoriteType)) {
                     _tmpTypeName = null;
                  } else {
                     _tmpTypeName = _cursor.getString(_cursorIndexOfFavoriteType);
                  }
                  Intrinsics.checkNotNullExpressionValue(_tmpTypeName, "value");
                  // As in findAsset, one unknown type name aborts the whole list with an exception
                  // rather than skipping that row.
                  TextureTarget _tmpFavoriteType = TextureTarget.valueOf(_tmpTypeName);
                  Long _tmpEpochMillis;
                  if (_cursor.isNull(_cursorIndexOfFavoritedAt)) {
                     _tmpEpochMillis = null;
                  } else {
                     _tmpEpochMillis = _cursor.getLong(_cursorIndexOfFavoritedAt);
                  }

                  Date _tmpFavoritedAt = FavoriteDaoImpl.this.dateConverter.toDate(_tmpEpochMillis);
                  FavoriteEntity _item = new FavoriteEntity(_tmpId, _tmpUserId, _tmpProductId, _tmpFavoriteType, _tmpFavoritedAt);
                  _result.add(_item);
               }

               // The list is assigned inside try so the finally cleanup runs before it is
               // returned.
               items = _result;
            } finally {
               _cursor.close();
               _statement.release();
            }

            return items;
         }
      }, $completion);
   }
}
