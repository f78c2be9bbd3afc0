/*
 * Stores and queries product rows in a SQLite database through Room, and exposes each operation as
 * a Kotlin suspend call that returns through a Continuation. Each read acquires a pooled
 * RoomSQLiteQuery and binds its arguments in placeholder order. It then hands a Callable to
 * CoroutinesRoom.execute, which runs the query and resumes the caller with the mapped result. Rows
 * are mapped by column name into ProductView, which carries an is_favorite flag, or into
 * ProductEntity, which does not. In every read the cursor is closed and the statement released in
 * a finally block. The category texture column splits products into two groups: queries ask for
 * texture = 1 or for texture NULL or 0. Writes go through one shared insertion adapter inside an
 * explicit transaction, and dates pass through the single dateConverter in both directions.
 */
package app.product3;

import android.database.Cursor;
import android.os.CancellationSignal;

import converters.DateConverter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.data.entity.ProductEntity;
import product.ProductView;

import kotlin.coroutines.Continuation;

/**
 * Each suspend-style method returns Object under the Kotlin continuation convention: the immediate
 * return is either the finished value or a suspension marker, and the real result reaches the
 * caller through the continuation argument.
 */
public final class ProductDaoImpl implements LayerRepository {
  /**
   * The one database handle behind every query, the insertion adapter and the saveLayers
   * transaction; it is also what CoroutinesRoom.execute uses to choose where the work runs.
   */
  public final RoomDatabase database;

  /**
   * Built once in the constructor and reused by saveLayers for every batch; its createQuery column
   * list and its bind indexes must stay in step, column for column.
   */
  public final EntityInsertionAdapter<ProductEntity> insertAdapter;

  /**
   * One converter instance serves both directions: bind turns createdAt and updatedAt into Long
   * values with toTimestamp, and every reader turns created_at and updated_at back with toDate, so
   * a stored date is read back through the same mapping that wrote it.
   */
  public final DateConverter dateConverter = new DateConverter(5);

  /**
   * Field initialisers run before this body, so dateConverter already exists by the time the
   * anonymous adapter below can call bind and read it from the enclosing instance.
   */
  public ProductDaoImpl(final RoomDatabase database) {
    this.database = database;
    // The adapter is declared with the raw type, so bind receives a plain Object and has to cast
    // it back to ProductEntity itself.
    this.insertAdapter = new EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a new row that collides with an existing one on a uniqueness
        // constraint makes SQLite delete the old row and insert the new one instead of failing, so
        // saving the same product twice overwrites it. The ten placeholders are numbered 1 to 10
        // in the listed column order, which bind relies on.
        return "INSERT OR REPLACE INTO `product` (`id`,`created_at`,`updated_at`,`name`,`description`,`sort_order`,`thumb_url`,`image_url`,`category_id`,`billing`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one product entity to the INSERT OR REPLACE statement.
      @Override
      public void bind(final SupportSQLiteStatement statement, final Object o) {
        // The cast throws ClassCastException for any other type; saveLayers only ever passes a
        // List<ProductEntity>, so each element arrives here as a product entity.
        final ProductEntity entity = (ProductEntity) o;
        // Each nullable field is tested first, and null goes to bindNull so the column stores SQL
        // NULL rather than passing null to bindString.
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
        // The converter's Long result is what gets checked, not the Date itself, so whatever
        // toTimestamp returns for a given date decides whether the column holds NULL or a number.
        final Long _tmp = dateConverter.toTimestamp(entity.createdAt);
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        final Long _tmp_1 = dateConverter.toTimestamp(entity.updatedAt);
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        if (entity.name == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.name);
        }
        if (entity.description == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.description);
        }
        // sortOrder is bound with no null test, so the column always receives a number; the int
        // widens to long here, e.g. 3 binds as 3L.
        statement.bindLong(6, entity.sortOrder);
        if (entity.thumbUrl == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.thumbUrl);
        }
        if (entity.imageUrl == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.imageUrl);
        }
        // This is the column every read joins to category.id; a product saved with a null
        // categoryId is stored as NULL and cannot match any of those joins.
        if (entity.categoryId == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.categoryId);
        }
        // billing is the last of the ten parameters; a new column must be added both to the
        // createQuery list and here, at the matching next index.
        if (entity.billing == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.billing);
        }
      }
    };
  }

  /**
   * Returns up to perPage ProductView rows outside texture categories, ordered by most recent
   * updated_at first.
   */
  @Override
  public Object listLayersByPage(final int perPage,
      final Continuation<? super List<ProductView>> $completion) {
    // The LEFT JOIN keeps products whose category_id has no category row, because their joined
    // texture is NULL and passes the IS NULL test. For example, a product pointing at a missing
    // category is listed, while a product in a category with texture 1 is dropped. Under DESC
    // ordering SQLite places NULL updated_at values last.
    final String _sql = "\n"
            + "        SELECT ProductView.*\n"
            + "        FROM ProductView\n"
            + "        LEFT JOIN category on (ProductView.category_id = category.id) \n"
            + "        WHERE (category.texture IS NULL OR category.texture = 0) ORDER BY ProductView.updated_at DESC LIMIT ?\n"
            + "    ";
    // acquire takes the placeholder count, here 1 for the LIMIT, and returns a pooled statement
    // that has to be released after use; the release happens in the callable's finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // perPage becomes the LIMIT: 0 yields an empty list, and SQLite treats a negative LIMIT as no
    // limit, so -1 returns every matching row.
    _statement.bindLong(_argIndex, perPage);
    // The signal is handed to CoroutinesRoom.execute, which can cancel it when the awaiting
    // coroutine is cancelled.
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // The false flag runs the read outside a transaction; the Callable's return value is what
    // resumes $completion.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<ProductView>>() {
      @Override
      public List<ProductView> call() throws Exception {
        // The false flag asks for the cursor as it comes back from the query rather than a copied
        // one; it is closed in the finally below.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow
          // throws when a name is absent, so a view that loses a column fails the whole call
          // before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfBilling = CursorUtil.getColumnIndexOrThrow(_cursor, "billing");
          // is_favorite exists only on ProductView; that is why the ProductView readers look up
          // eleven columns while the ProductEntity readers look up ten.
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          // The list is presized to the row count; an empty cursor gives back an empty list, never
          // null.
          final List<ProductView> _result = new ArrayList<ProductView>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProductView _item;
            final String _tmpId;
            // Each text column follows the same rule: isNull is checked first, so SQL NULL becomes
            // Java null instead of whatever getString would yield.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Date _tmpCreatedAt;
            // A boxed Long is used so that a NULL column can be passed on to toDate as null; the
            // view then receives whatever toDate returns for it.
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = dateConverter.toDate(_tmp);
            final Date _tmpUpdatedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = dateConverter.toDate(_tmp_1);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpSortOrder;
            // sort_order is read with getInt and no null test, so the view always gets a primitive
            // int.
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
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
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpBilling;
            if (_cursor.isNull(_cursorIndexOfBilling)) {
              _tmpBilling = null;
            } else {
              _tmpBilling = _cursor.getString(_cursorIndexOfBilling);
            }
            final boolean _tmpIsFavorite;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
            // Any non-zero stored value counts as a favourite: 1 gives true, 0 gives false, and 2
            // also gives true.
            _tmpIsFavorite = _tmp_2 != 0;
            // Arguments follow ProductView's constructor order. Columns are found by name, so
            // reordering them in the view is harmless, but reordering these parameters is not.
            _item = new ProductView(_tmpId,_tmpCreatedAt,_tmpUpdatedAt,_tmpName,_tmpDescription,_tmpSortOrder,_tmpThumbUrl,_tmpImageUrl,_tmpCategoryId,_tmpBilling,_tmpIsFavorite);
            _result.add(_item);
          }
          // Rows are appended as the cursor advances, so the list keeps the ORDER BY sequence from
          // the SQL.
          return _result;
        } finally {
          // Closing and releasing in finally happens even when mapping throws. Once released, the
          // pooled statement can be handed to another query, so it must not be touched afterwards.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns up to perPage ProductEntity rows from one category, but only when that category is
   * flagged texture = 1; the order is sort_order, then name.
   */
  @Override
  public Object listLayersByName(final String categoryId, final int perPage,
      final Continuation<? super List<ProductEntity>> $completion) {
    // The inner JOIN drops products with no matching category, and texture = 1 excludes both NULL
    // and 0. A null categoryId binds NULL, and p.category_id = NULL is never true, so the list
    // comes back empty. Two rows that both have sort_order 2 fall back to name order, e.g. "Apple"
    // before "Berry".
    final String _sql = "SELECT p.* FROM product p JOIN category pc on (pc.id = p.category_id) WHERE p.category_id = ? AND pc.texture = 1 ORDER BY p.sort_order ASC, p.name ASC LIMIT ?";
    // Two placeholders: the category id at index 1 and the LIMIT at index 2; indexes must follow
    // the order in which the ? marks appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, perPage);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<ProductEntity>>() {
      @Override
      public List<ProductEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // The rows come from the product table itself, which has no is_favorite column, so they
          // are mapped to ProductEntity with ten fields.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfBilling = CursorUtil.getColumnIndexOrThrow(_cursor, "billing");
          final List<ProductEntity> _result = new ArrayList<ProductEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProductEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Date _tmpCreatedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = dateConverter.toDate(_tmp);
            final Date _tmpUpdatedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = dateConverter.toDate(_tmp_1);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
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
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpBilling;
            if (_cursor.isNull(_cursorIndexOfBilling)) {
              _tmpBilling = null;
            } else {
              _tmpBilling = _cursor.getString(_cursorIndexOfBilling);
            }
            // ProductEntity takes the same first ten values that ProductView takes, without the
            // favourite flag.
            _item = new ProductEntity(_tmpId,_tmpCreatedAt,_tmpUpdatedAt,_tmpName,_tmpDescription,_tmpSortOrder,_tmpThumbUrl,_tmpImageUrl,_tmpCategoryId,_tmpBilling);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Searches for products whose name or description contains the given text, outside texture
   * categories, in name order, returning at most perPage rows.
   */
  @Override
  public Object listLayersByNameAndPage(final String name, final int perPage,
      final Continuation<? super List<ProductView>> $completion) {
    // '%'||?||'%' turns the argument into a substring pattern, so "ap" matches "Grape" in either
    // column. SQLite's LIKE ignores ASCII case by default, and % or _ inside the text act as
    // wildcards. This is an inner JOIN, unlike listLayersByPage, so a product with no category row
    // is left out, and texture IS NULL only admits categories whose flag is itself NULL.
    final String _sql = "SELECT ProductView.* FROM ProductView JOIN category on (category.id = ProductView.category_id) WHERE (ProductView.name LIKE '%'||?||'%' OR ProductView.description LIKE '%'||?||'%') AND (category.texture IS NULL OR category.texture = 0) ORDER BY ProductView.name ASC LIMIT ?";
    // Three placeholders: the same search text twice, then the LIMIT.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null name binds NULL; concatenating NULL produces NULL, and LIKE against NULL never
    // matches, so the result is an empty list.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    // The SQL has two separate placeholders, so the same text is bound again for the description
    // test.
    _argIndex = 2;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    _argIndex = 3;
    // The LIMIT is the third placeholder; the same zero and negative rules apply as in
    // listLayersByPage.
    _statement.bindLong(_argIndex, perPage);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<ProductView>>() {
      @Override
      public List<ProductView> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfBilling = CursorUtil.getColumnIndexOrThrow(_cursor, "billing");
          // The same eleven-column ProductView mapping is used, so the view must expose
          // is_favorite or this call throws.
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final List<ProductView> _result = new ArrayList<ProductView>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProductView _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Date _tmpCreatedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = dateConverter.toDate(_tmp);
            final Date _tmpUpdatedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = dateConverter.toDate(_tmp_1);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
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
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpBilling;
            if (_cursor.isNull(_cursorIndexOfBilling)) {
              _tmpBilling = null;
            } else {
              _tmpBilling = _cursor.getString(_cursorIndexOfBilling);
            }
            final boolean _tmpIsFavorite;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
            // Same favourite rule as elsewhere: any non-zero value reads as true.
            _tmpIsFavorite = _tmp_2 != 0;
            _item = new ProductView(_tmpId,_tmpCreatedAt,_tmpUpdatedAt,_tmpName,_tmpDescription,_tmpSortOrder,_tmpThumbUrl,_tmpImageUrl,_tmpCategoryId,_tmpBilling,_tmpIsFavorite);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Writes every given entity in one transaction and resumes the caller with Unit once all of them
   * are committed.
   */
  @Override
  public Object saveLayers(final List<ProductEntity> entities,
      final Continuation<? super Unit> $completion) {
    // true is Room's in-transaction flag for this work; this overload is given no cancellation
    // signal.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final RoomDatabase db = database;
        // An explicit transaction makes the batch all-or-nothing. If the third of five inserts
        // throws, endTransaction runs without the success mark and the first two are rolled back
        // as well.
        db.beginTransaction();
        try {
          // Entities are inserted in list order with INSERT OR REPLACE, so when two entries in one
          // list collide, the later one is what remains. An empty list commits with no writes.
          insertAdapter.insert(entities);
          // The success mark has to come after the insert and before the return; set any earlier,
          // a failure partway through would still commit.
          database.setTransactionSuccessful();
          // Returns Unit.INSTANCE only when all writes succeeded. Any exception passes through the finally
          // block instead.
          return Unit.INSTANCE;
        } finally {
          // endTransaction commits when the success mark was set and rolls back otherwise, and it
          // runs on both paths.
          database.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Resumes with the most recently updated product from a texture = 1 category, or null when there
   * is none.
   */
  @Override
  public Object getActiveLayer(final Continuation<? super ProductEntity> $completion) {
    // DESC with LIMIT 1 picks the largest updated_at. A row with NULL updated_at wins only when
    // every candidate is NULL, and rows that tie have no secondary sort key.
    final String _sql = "SELECT p.* FROM product p JOIN category pc on (pc.id = p.category_id) WHERE pc.texture = 1 ORDER BY p.updated_at DESC LIMIT 1";
    // There are no placeholders, but the statement still comes from the pool and is released in
    // the finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<ProductEntity>() {
      @Override
      public ProductEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfBilling = CursorUtil.getColumnIndexOrThrow(_cursor, "billing");
          final ProductEntity _result;
          // moveToFirst returns false on an empty cursor, in which case the caller's continuation
          // receives null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Date _tmpCreatedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = dateConverter.toDate(_tmp);
            final Date _tmpUpdatedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = dateConverter.toDate(_tmp_1);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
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
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpBilling;
            if (_cursor.isNull(_cursorIndexOfBilling)) {
              _tmpBilling = null;
            } else {
              _tmpBilling = _cursor.getString(_cursorIndexOfBilling);
            }
            // Only the first row is mapped; LIMIT 1 ensures there is at most one.
            _result = new ProductEntity(_tmpId,_tmpCreatedAt,_tmpUpdatedAt,_tmpName,_tmpDescription,_tmpSortOrder,_tmpThumbUrl,_tmpImageUrl,_tmpCategoryId,_tmpBilling);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * The counterpart of getActiveLayer: it resumes with the most recently updated product whose
   * category has texture NULL or 0, or null when none exists.
   */
  @Override
  public Object getDefaultLayer(final Continuation<? super ProductEntity> $completion) {
    // This is an inner JOIN, so unlike listLayersByPage, products whose category row is missing
    // can never be chosen here.
    final String _sql = "SELECT p.* FROM product p JOIN category pc on (pc.id = p.category_id) WHERE (pc.texture IS NULL OR pc.texture = 0) ORDER BY p.updated_at DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<ProductEntity>() {
      @Override
      public ProductEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfBilling = CursorUtil.getColumnIndexOrThrow(_cursor, "billing");
          final ProductEntity _result;
          // An empty cursor leads to the null branch below.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Date _tmpCreatedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = dateConverter.toDate(_tmp);
            final Date _tmpUpdatedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = dateConverter.toDate(_tmp_1);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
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
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpBilling;
            if (_cursor.isNull(_cursorIndexOfBilling)) {
              _tmpBilling = null;
            } else {
              _tmpBilling = _cursor.getString(_cursorIndexOfBilling);
            }
            _result = new ProductEntity(_tmpId,_tmpCreatedAt,_tmpUpdatedAt,_tmpName,_tmpDescription,_tmpSortOrder,_tmpThumbUrl,_tmpImageUrl,_tmpCategoryId,_tmpBilling);
          } else {
            // No qualifying product: the caller receives null rather than an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Lists up to perPage ProductView rows of one category whose texture is NULL or 0, ordered by
   * sort_order and then name.
   */
  @Override
  public Object listFilteredLayers(final String categoryId, final int perPage,
      final Continuation<? super List<ProductView>> $completion) {
    // Despite the LEFT JOIN, category.id = ? requires a matching category row, so this behaves
    // like an inner join, and a null categoryId matches nothing. Passing the id of a texture = 1
    // category also yields an empty list, mirroring listLayersByName.
    final String _sql = "\n"
            + "        SELECT ProductView.*\n"
            + "        FROM ProductView\n"
            + "        LEFT JOIN category on (ProductView.category_id = category.id)\n"
            + "        WHERE category.id = ? AND (category.texture IS NULL OR category.texture = 0) \n"
            + "        ORDER BY ProductView.sort_order ASC, ProductView.name ASC LIMIT ?\n"
            + "    ";
    // Two placeholders: the category id at index 1 and the LIMIT at index 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, perPage);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<ProductView>>() {
      @Override
      public List<ProductView> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfBilling = CursorUtil.getColumnIndexOrThrow(_cursor, "billing");
          // The same is_favorite lookup as the other ProductView readers; the mapping below is
          // identical to theirs.
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final List<ProductView> _result = new ArrayList<ProductView>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ProductView _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Date _tmpCreatedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = dateConverter.toDate(_tmp);
            final Date _tmpUpdatedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = dateConverter.toDate(_tmp_1);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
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
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpBilling;
            if (_cursor.isNull(_cursorIndexOfBilling)) {
              _tmpBilling = null;
            } else {
              _tmpBilling = _cursor.getString(_cursorIndexOfBilling);
            }
            final boolean _tmpIsFavorite;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
            // 0 reads as false and any other value as true.
            _tmpIsFavorite = _tmp_2 != 0;
            _item = new ProductView(_tmpId,_tmpCreatedAt,_tmpUpdatedAt,_tmpName,_tmpDescription,_tmpSortOrder,_tmpThumbUrl,_tmpImageUrl,_tmpCategoryId,_tmpBilling,_tmpIsFavorite);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Looks up one ProductView by id and resumes with it, or with null when no row has that id.
   */
  @Override
  public Object findLayer(final String id, final Continuation<? super ProductView> $completion) {
    // There is no LIMIT; if several rows share the id, only the first one the cursor returns is
    // mapped.
    final String _sql = "\n"
            + "        SELECT *\n"
            + "        FROM ProductView\n"
            + "        WHERE ProductView.id = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and ProductView.id = NULL is never true, so the result is null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<ProductView>() {
      @Override
      public ProductView call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_url");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfBilling = CursorUtil.getColumnIndexOrThrow(_cursor, "billing");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favorite");
          final ProductView _result;
          // Only the first row is read, and an empty cursor falls through to null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Date _tmpCreatedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = dateConverter.toDate(_tmp);
            final Date _tmpUpdatedAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = dateConverter.toDate(_tmp_1);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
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
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpBilling;
            if (_cursor.isNull(_cursorIndexOfBilling)) {
              _tmpBilling = null;
            } else {
              _tmpBilling = _cursor.getString(_cursorIndexOfBilling);
            }
            final boolean _tmpIsFavorite;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
            // The favourite flag uses the same non-zero rule as the list readers.
            _tmpIsFavorite = _tmp_2 != 0;
            _result = new ProductView(_tmpId,_tmpCreatedAt,_tmpUpdatedAt,_tmpName,_tmpDescription,_tmpSortOrder,_tmpThumbUrl,_tmpImageUrl,_tmpCategoryId,_tmpBilling,_tmpIsFavorite);
          } else {
            // No match for the id, so the continuation receives null.
            _result = null;
          }
          return _result;
        } finally {
          // Closed and released on every path, including when a lookup by column name throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
