/*
 * Stores, reads and deletes rows of the my_product table as MyProductEntity values through Room,
 * with each operation taking a Continuation and handing its work to CoroutinesRoom.execute. The
 * constructor builds three reusable SQL pieces on the given database: an insert-or-replace
 * adapter, an update adapter keyed on id, and a shared delete-all statement. The write methods run
 * these inside an explicit transaction. The read methods build and bind their query before handing
 * off, then map cursor columns into entities inside the callable, looking columns up by name. Both
 * binders and all three readers convert timestamp columns through the one shared DateConverter
 * field.
 */
package app.product3;

import android.database.Cursor;
import android.os.CancellationSignal;

import converters.DateConverter;
import app.data.entity.MyProductEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements TemplateRepository over the my_product table; every field is final and set during
 * construction, so one instance serves all calls made against the same RoomDatabase.
 */
public final class ProductDao implements TemplateRepository {

    /**
     * Shared by both binders and all three readers to turn Date fields into the Long values held
     * in the four timestamp columns and back; binders store a null result as SQL NULL, and readers
     * pass a possibly null Long in.
     */
    public final DateConverter converters = new DateConverter(5);
    /**
     * The database that every adapter, statement and query here is bound to, and the one whose
     * transactions the write methods begin and end.
     */
    public final RoomDatabase database;
    /**
     * Writes one entity with INSERT OR REPLACE; only insertTemplate uses it.
     */
    public final EntityInsertionAdapter<MyProductEntity> insertAdapter;
    /**
     * Runs the UPDATE that matches on id; only updateTemplate uses it.
     */
    public final EntityDeletionOrUpdateAdapter<MyProductEntity> updateAdapter;
    /**
     * Compiled DELETE of every row, reused across calls; each acquire in clearTemplates must be
     * paired with a release.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    /**
     * The anonymous adapters below capture the converters field, which is already assigned here
     * because field initializers run before the constructor body.
     */
    public ProductDao(RoomDatabase roomDatabase) {
        database = roomDatabase;
        // createQuery supplies the SQL once and bind fills its placeholders for each entity that
        // insertAndReturnId is given.
        insertAdapter = new EntityInsertionAdapter<MyProductEntity>(roomDatabase) {

            @Override
            public String createQuery() {
                // With OR REPLACE, a row that collides on a unique or primary-key constraint is
                // removed and the new row written in its place, so inserting an entity whose id
                // already exists overwrites it instead of failing. The fifteen placeholders map in
                // order to bind indexes 1 to 15 below.
                return "INSERT OR REPLACE INTO `my_product` (`id`,`local_created_at`,`local_updated_at`,`deleted`,`synced`,`object_id`,`created_at`,`updated_at`,`user_id`,`name`,`description`,`category_id`,`thumb_url`,`image_url`,`original_image_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, MyProductEntity entity) {
                // Binding NULL for id leaves SQLite to choose the key when id is an integer
                // primary key, and that chosen row id is what insertTemplate completes with.
                if (entity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.id);
                }

                // Dates go through the converter first; a null Long, whether from a null Date or
                // from the converter itself, is stored as NULL rather than a number.
                Long localCreatedAt = converters.toTimestamp(entity.localCreatedAt);
                if (localCreatedAt == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, localCreatedAt);
                }

                Long localUpdatedAt = converters.toTimestamp(entity.localUpdatedAt);
                if (localUpdatedAt == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, localUpdatedAt);
                }

                // Booleans are stored as integers, true as 1 and false as 0; the readers turn any
                // nonzero value back into true.
                statement.bindLong(4, entity.deleted ? 1L : 0L);
                statement.bindLong(5, entity.synced ? 1L : 0L);
                // Every String column follows this pattern: null becomes SQL NULL and anything
                // else is bound as text, so an empty URL is stored as text and later excluded by
                // listTemplates.
                if (entity.objectId == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.objectId);
                }

                Long createdAt = converters.toTimestamp(entity.createdAt);
                if (createdAt == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, createdAt);
                }

                Long updatedAt = converters.toTimestamp(entity.updatedAt);
                if (updatedAt == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, updatedAt);
                }

                if (entity.userId == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.userId);
                }

                if (entity.name == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.name);
                }

                if (entity.description == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.description);
                }

                if (entity.categoryId == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.categoryId);
                }

                if (entity.thumbUrl == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.thumbUrl);
                }

                if (entity.imageUrl == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.imageUrl);
                }

                if (entity.originalImageUrl == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.originalImageUrl);
                }
            }
        };
        updateAdapter = new EntityDeletionOrUpdateAdapter<MyProductEntity>(roomDatabase) {

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation abort this statement with an error and
                // undo its changes. The sixteenth placeholder is the WHERE id, so the SET list
                // also rewrites id with the value it is matched on. If no row has that id, nothing
                // changes and no error is raised.
                return "UPDATE OR ABORT `my_product` SET `id` = ?,`local_created_at` = ?,`local_updated_at` = ?,`deleted` = ?,`synced` = ?,`object_id` = ?,`created_at` = ?,`updated_at` = ?,`user_id` = ?,`name` = ?,`description` = ?,`category_id` = ?,`thumb_url` = ?,`image_url` = ?,`original_image_url` = ? WHERE `id` = ?";
            }

            // Binds indexes 1 to 15 exactly as the insert binder does, so a column change must be
            // made in both binders, both query strings and all three readers.
            @Override
            public void bind(SupportSQLiteStatement statement, MyProductEntity entity) {
                // Index 1 sets id from the entity, and index 16 below binds the same field, so the
                // row keeps its id after the update.
                if (entity.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.id);
                }

                Long localCreatedAt = converters.toTimestamp(entity.localCreatedAt);
                if (localCreatedAt == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, localCreatedAt);
                }

                Long localUpdatedAt = converters.toTimestamp(entity.localUpdatedAt);
                if (localUpdatedAt == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, localUpdatedAt);
                }

                statement.bindLong(4, entity.deleted ? 1L : 0L);
                statement.bindLong(5, entity.synced ? 1L : 0L);
                if (entity.objectId == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.objectId);
                }

                Long createdAt = converters.toTimestamp(entity.createdAt);
                if (createdAt == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, createdAt);
                }

                Long updatedAt = converters.toTimestamp(entity.updatedAt);
                if (updatedAt == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, updatedAt);
                }

                if (entity.userId == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.userId);
                }

                if (entity.name == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.name);
                }

                if (entity.description == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.description);
                }

                if (entity.categoryId == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.categoryId);
                }

                if (entity.thumbUrl == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.thumbUrl);
                }

                if (entity.imageUrl == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, entity.imageUrl);
                }

                if (entity.originalImageUrl == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, entity.originalImageUrl);
                }

                // parameter of the WHERE `id` = ? clause
                if (entity.id == null) {
                    // A null id binds NULL, and id = NULL is never true in SQL, so an entity
                    // without an id updates no row.
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, entity.id);
                }
            }
        };
        // Compiled once and reused by every clearTemplates call; the query has no WHERE, so it
        // removes all rows, including those whose deleted flag is set.
        deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {

            @Override
            public String createQuery() {
                // The surrounding newlines and spaces are whitespace that SQLite ignores.
                return "\n        DELETE FROM my_product\n    ";
            }
        };
    }

    /**
     * Removes every my_product row inside a transaction and completes with Unit.
     */
    @Override
    public Object clearTemplates(Continuation<? super Unit> continuation) {
      // The true flag routes this write through Room's transaction executor rather than its query
      // executor.
      return CoroutinesRoom.execute(database, true, new Callable<Unit>() {

            @Override
            public Unit call() throws Exception {
                // Takes the shared compiled statement; it is handed back in finally only after the
                // transaction has ended.
                SupportSQLiteStatement statement = deleteAllStatement.acquire();
                // Begun after acquiring, so an exception from acquire leaves no transaction open.
                database.beginTransaction();

                try {
                    // Returns the number of rows removed, which is not used; on an empty table it
                    // deletes zero rows without error.
                    statement.executeUpdateDelete();
                    // Without this mark endTransaction rolls the delete back; an exception from
                    // executeUpdateDelete skips it, so a failed delete leaves the table unchanged.
                    database.setTransactionSuccessful();
                    Unit result = Unit.INSTANCE;
                    return result;
                } finally {
                    database.endTransaction();
                    // Returns the statement to the shared holder so the next clearTemplates call
                    // can reuse it.
                    deleteAllStatement.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Looks up one row by id and completes with the mapped entity, or null when no row has that
     * id.
     */
    @Override
    public Object findTemplateById(long id, Continuation<? super MyProductEntity> continuation) {
        // acquire takes the SQL and its argument count of 1; the query object is released in the
        // callable's finally once its cursor is closed.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT *\n        FROM my_product\n        WHERE id = ?\n    ", 1);
        query.bindLong(1, id);
        // Passed to execute so that cancelling the calling coroutine can cancel the running query.
        CancellationSignal cancellationSignal = new CancellationSignal();
        // false means no transaction is opened; this read runs on Room's query executor.
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<MyProductEntity>() {

            @Override
            public MyProductEntity call() throws Exception {
                // The cursor is closed in finally even when mapping a row throws, and query.release()
                // runs only after the cursor is closed.
                Cursor cursor = DBUtil.query(database, query, false, null);

                try {
                    // getColumnIndexOrThrow throws when the result lacks a column, so a missing
                    // column fails here instead of reading the wrong index.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int localCreatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "local_created_at");
                    int localUpdatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "local_updated_at");
                    int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                    int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
                    int objectIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "object_id");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
                    int thumbUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumb_url");
                    int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
                    int originalImageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "original_image_url");
                    MyProductEntity result;
                    // Only the first row is mapped; when the cursor is empty the callable returns
                    // null.
                    if (cursor.moveToFirst()) {
                        // isNull is checked before getLong so that a NULL id stays null instead of
                        // reading as 0.
                        Long productId = cursor.isNull(idIndex) ? null : cursor.getLong(idIndex);
                        Long localTimestamp = cursor.isNull(localCreatedAtIndex) ? null : cursor.getLong(localCreatedAtIndex);
                        // localTimestamp is reused for local_updated_at on the next line, so it is
                        // converted before being overwritten.
                        Date localCreatedAt = converters.toDate(localTimestamp);
                        localTimestamp = cursor.isNull(localUpdatedAtIndex) ? null : cursor.getLong(localUpdatedAtIndex);
                        Date localUpdatedAt = converters.toDate(localTimestamp);
                        boolean deleted;
                        // No isNull check here: a NULL in deleted reads as 0 through getInt and so
                        // maps to false.
                        if (cursor.getInt(deletedIndex) != 0) {
                            deleted = true;
                        } else {
                            deleted = false;
                        }

                        boolean synced;
                        if (cursor.getInt(syncedIndex) != 0) {
                            synced = true;
                        } else {
                            synced = false;
                        }

                        String objectId;
                        if (cursor.isNull(objectIdIndex)) {
                            objectId = null;
                        } else {
                            objectId = cursor.getString(objectIdIndex);
                        }

                        Long timestamp;
                        if (cursor.isNull(createdAtIndex)) {
                            timestamp = null;
                        } else {
                            timestamp = cursor.getLong(createdAtIndex);
                        }

                        Date createdAt = converters.toDate(timestamp);
                        if (cursor.isNull(updatedAtIndex)) {
                            timestamp = null;
                        } else {
                            timestamp = cursor.getLong(updatedAtIndex);
                        }

                        Date updatedAt = converters.toDate(timestamp);
                        String userId;
                        if (cursor.isNull(userIdIndex)) {
                            userId = null;
                        } else {
                            userId = cursor.getString(userIdIndex);
                        }

                        String name;
                        if (cursor.isNull(nameIndex)) {
                            name = null;
                        } else {
                            name = cursor.getString(nameIndex);
                        }

                        String description;
                        if (cursor.isNull(descriptionIndex)) {
                            description = null;
                        } else {
                            description = cursor.getString(descriptionIndex);
                        }

                        String categoryId;
                        if (cursor.isNull(categoryIdIndex)) {
                            categoryId = null;
                        } else {
                            categoryId = cursor.getString(categoryIdIndex);
                        }

                        String thumbUrl;
                        if (cursor.isNull(thumbUrlIndex)) {
                            thumbUrl = null;
                        } else {
                            thumbUrl = cursor.getString(thumbUrlIndex);
                        }

                        String imageUrl;
                        if (cursor.isNull(imageUrlIndex)) {
                            imageUrl = null;
                        } else {
                            imageUrl = cursor.getString(imageUrlIndex);
                        }

                        String originalImageUrl;
                        if (cursor.isNull(originalImageUrlIndex)) {
                            originalImageUrl = null;
                        } else {
                            originalImageUrl = cursor.getString(originalImageUrlIndex);
                        }

                        // Arguments follow the insert binder's column order; several are
                        // same-typed Strings or Dates, so swapping two would still compile but
                        // misplace data.
                        result = new MyProductEntity(productId, localCreatedAt, localUpdatedAt, deleted, synced, objectId, createdAt, updatedAt, userId, name, description, categoryId, thumbUrl, imageUrl, originalImageUrl);
                    } else {
                        result = null;
                    }

                    return result;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Matches on the object_id column and completes with the first matching entity, or null.
     */
    @Override
    public Object findTemplateByName(String objectIdArg, Continuation<? super MyProductEntity> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT *\n        FROM my_product\n        WHERE object_id = ?\n    ", 1);
        // A null argument binds NULL, and object_id = NULL matches no row, so a null objectIdArg
        // completes with null.
        if (objectIdArg == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, objectIdArg);
        }

        CancellationSignal cancellationSignal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<MyProductEntity>() {

            @Override
            public MyProductEntity call() throws Exception {
               // The mapping below is the same as in findTemplateById; the two must change
               // together when a column is added.
               Cursor cursor = DBUtil.query(database, query, false, null);

                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int localCreatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "local_created_at");
                    int localUpdatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "local_updated_at");
                    int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                    int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
                    int objectIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "object_id");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
                    int thumbUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumb_url");
                    int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
                    int originalImageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "original_image_url");
                    MyProductEntity result;
                    // When several rows share an object_id, only the first in cursor order is
                    // returned, and without ORDER BY that order is left to SQLite.
                    if (cursor.moveToFirst()) {
                        Long productId = cursor.isNull(idIndex) ? null : cursor.getLong(idIndex);
                        Long localTimestamp = cursor.isNull(localCreatedAtIndex) ? null : cursor.getLong(localCreatedAtIndex);
                        Date localCreatedAt = converters.toDate(localTimestamp);
                        localTimestamp = cursor.isNull(localUpdatedAtIndex) ? null : cursor.getLong(localUpdatedAtIndex);
                        Date localUpdatedAt = converters.toDate(localTimestamp);
                        boolean deleted;
                        if (cursor.getInt(deletedIndex) != 0) {
                            deleted = true;
                        } else {
                            deleted = false;
                        }

                        boolean synced;
                        if (cursor.getInt(syncedIndex) != 0) {
                            synced = true;
                        } else {
                            synced = false;
                        }

                        String objectId;
                        if (cursor.isNull(objectIdIndex)) {
                            objectId = null;
                        } else {
                            objectId = cursor.getString(objectIdIndex);
                        }

                        Long timestamp;
                        if (cursor.isNull(createdAtIndex)) {
                            timestamp = null;
                        } else {
                            timestamp = cursor.getLong(createdAtIndex);
                        }

                        Date createdAt = converters.toDate(timestamp);
                        if (cursor.isNull(updatedAtIndex)) {
                            timestamp = null;
                        } else {
                            timestamp = cursor.getLong(updatedAtIndex);
                        }

                        Date updatedAt = converters.toDate(timestamp);
                        String userId;
                        if (cursor.isNull(userIdIndex)) {
                            userId = null;
                        } else {
                            userId = cursor.getString(userIdIndex);
                        }

                        String name;
                        if (cursor.isNull(nameIndex)) {
                            name = null;
                        } else {
                            name = cursor.getString(nameIndex);
                        }

                        String description;
                        if (cursor.isNull(descriptionIndex)) {
                            description = null;
                        } else {
                            description = cursor.getString(descriptionIndex);
                        }

                        String categoryId;
                        if (cursor.isNull(categoryIdIndex)) {
                            categoryId = null;
                        } else {
                            categoryId = cursor.getString(categoryIdIndex);
                        }

                        String thumbUrl;
                        if (cursor.isNull(thumbUrlIndex)) {
                            thumbUrl = null;
                        } else {
                            thumbUrl = cursor.getString(thumbUrlIndex);
                        }

                        String imageUrl;
                        if (cursor.isNull(imageUrlIndex)) {
                            imageUrl = null;
                        } else {
                            imageUrl = cursor.getString(imageUrlIndex);
                        }

                        String originalImageUrl;
                        if (cursor.isNull(originalImageUrlIndex)) {
                            originalImageUrl = null;
                        } else {
                            originalImageUrl = cursor.getString(originalImageUrlIndex);
                        }

                        result = new MyProductEntity(productId, localCreatedAt, localUpdatedAt, deleted, synced, objectId, createdAt, updatedAt, userId, name, description, categoryId, thumbUrl, imageUrl, originalImageUrl);
                    } else {
                        result = null;
                    }

                    return result;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Inserts or replaces one entity and completes with the row id of the written row.
     */
    @Override
    public Object insertTemplate(MyProductEntity entity, Continuation<? super Long> continuation) {
        // true routes this write through Room's transaction executor.
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {

            @Override
            public Long call() throws Exception {
                database.beginTransaction();

                long rowId;
                try {
                    // Binds the entity through the insert adapter, runs it, and returns the SQLite
                    // row id of the row written.
                    rowId = insertAdapter.insertAndReturnId(entity);
                    database.setTransactionSuccessful();
                } finally {
                    // Runs even when the insert throws; without the success mark the transaction
                    // rolls back and the exception propagates past the return.
                    database.endTransaction();
                }

                // Returned only after endTransaction, so callers see an id only when the insert's
                // transaction was marked successful.
                return rowId;
            }
        }, continuation);
    }

    /**
     * Lists one user's products whose deleted flag equals deletedArg and whose three image URL
     * columns are all non-null and non-empty; completes with an empty list when nothing matches.
     */
    @Override
    public Object listTemplates(String userIdArg, boolean deletedArg, Continuation<? super List<MyProductEntity>> continuation) {
        // Two arguments: ?1 is user_id, ?2 is deleted. For userIdArg "u1" and deletedArg false, a
        // row with user_id "u1", deleted 0 and all three URLs set is returned, while the same row
        // with thumb_url "" is skipped. There is no ORDER BY, so list order is not fixed.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("\n        SELECT *\n        FROM my_product\n        WHERE user_id = ? AND \n              deleted = ? AND\n              thumb_url IS NOT NULL AND thumb_url != \"\" AND \n              image_url IS NOT NULL AND image_url != \"\" AND\n              original_image_url IS NOT NULL AND original_image_url != \"\"\n    ", 2);
        // A null userIdArg binds NULL, which user_id = ? never matches, so the list comes back
        // empty.
        if (userIdArg == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, userIdArg);
        }

        // Bound as 1 or 0 to match how both binders store deleted.
        query.bindLong(2, deletedArg ? 1L : 0L);
        CancellationSignal cancellationSignal = new CancellationSignal();
        // Same unlocked, cancellable read path as the lookups, but the callable collects every row
        // rather than the first.
        return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<List<MyProductEntity>>() {

            @Override
            public List<MyProductEntity> call() throws Exception {
                // Unlike the lookups, the result is assigned inside try and returned after
                // finally, so cursor and query are both released before the list leaves the
                // callable.
                Cursor cursor = DBUtil.query(database, query, false, null);

                ArrayList result;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int localCreatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "local_created_at");
                    int localUpdatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "local_updated_at");
                    int deletedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
                    int syncedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "synced");
                    int objectIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "object_id");
                    int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at");
                    int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at");
                    int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int categoryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category_id");
                    int thumbUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumb_url");
                    int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "image_url");
                    int originalImageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "original_image_url");
                    // getCount sizes the list to the number of matching rows, so adding them does
                    // not regrow it.
                    ArrayList products = new ArrayList(cursor.getCount());

                    // The cursor starts before the first row, so moveToNext visits each row once,
                    // the first included; an empty cursor leaves the list empty.
                    while (cursor.moveToNext()) {
                        Long productId = cursor.isNull(idIndex) ? null : cursor.getLong(idIndex);
                        Long localCreatedTimestamp;
                        if (cursor.isNull(localCreatedAtIndex)) {
                            localCreatedTimestamp = null;
                        } else {
                            localCreatedTimestamp = cursor.getLong(localCreatedAtIndex);
                        }

                        // timestamp is then reused for local_updated_at, created_at and updated_at
                        // in turn, each converted before it is overwritten.
                        Date localCreatedAt = converters.toDate(localCreatedTimestamp);
                        Long timestamp;
                        if (cursor.isNull(localUpdatedAtIndex)) {
                            timestamp = null;
                        } else {
                            timestamp = cursor.getLong(localUpdatedAtIndex);
                        }

                        Date localUpdatedAt = converters.toDate(timestamp);
                        boolean deleted;
                        if (cursor.getInt(deletedIndex) != 0) {
                            deleted = true;
                        } else {
                            deleted = false;
                        }

                        boolean synced;
                        if (cursor.getInt(syncedIndex) != 0) {
                            synced = true;
                        } else {
                            synced = false;
                        }

                        String objectId = cursor.isNull(objectIdIndex) ? null : cursor.getString(objectIdIndex);
                        if (cursor.isNull(createdAtIndex)) {
                            timestamp = null;
                        } else {
                            timestamp = cursor.getLong(createdAtIndex);
                        }

                        Date createdAt = converters.toDate(timestamp);
                        timestamp = cursor.isNull(updatedAtIndex) ? null : cursor.getLong(updatedAtIndex);
                        Date updatedAt = converters.toDate(timestamp);
                        String userId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        String description = cursor.isNull(descriptionIndex) ? null : cursor.getString(descriptionIndex);
                        String categoryId;
                        if (cursor.isNull(categoryIdIndex)) {
                            categoryId = null;
                        } else {
                            categoryId = cursor.getString(categoryIdIndex);
                        }

                        String thumbUrl;
                        if (cursor.isNull(thumbUrlIndex)) {
                            thumbUrl = null;
                        } else {
                            thumbUrl = cursor.getString(thumbUrlIndex);
                        }

                        String imageUrl;
                        if (cursor.isNull(imageUrlIndex)) {
                            imageUrl = null;
                        } else {
                            imageUrl = cursor.getString(imageUrlIndex);
                        }

                        String originalImageUrl;
                        if (cursor.isNull(originalImageUrlIndex)) {
                            originalImageUrl = null;
                        } else {
                            originalImageUrl = cursor.getString(originalImageUrlIndex);
                        }

                        // Rows here already passed the WHERE clause, so each entity added has
                        // non-empty thumbUrl, imageUrl and originalImageUrl and the requested
                        // deleted flag.
                        products.add(new MyProductEntity(productId, localCreatedAt, localUpdatedAt, deleted, synced, objectId, createdAt, updatedAt, userId, name, description, categoryId, thumbUrl, imageUrl, originalImageUrl));
                    }

                    result = products;
                } finally {
                    cursor.close();
                    query.release();
                }

                return result;
            }
        }, continuation);
    }

    /**
     * Writes every column of the entity to the row with the same id and completes with Unit
     * whether or not a row matched.
     */
    @Override
    public Object updateTemplate(MyProductEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {

            @Override
            public Unit call() throws Exception {
                database.beginTransaction();

                try {
                    // handle binds the entity through the update adapter and executes it; its
                    // returned count of changed rows is discarded.
                    updateAdapter.handle(entity);
                    // Reached only if handle did not throw; an OR ABORT failure skips it, and
                    // endTransaction then rolls the transaction back.
                    database.setTransactionSuccessful();
                    Unit result = Unit.INSTANCE;
                    return result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
