/*
 * Builds and opens the local SQLite database: four tables and one view at schema version 1, plus
 * the four data-access objects that read it. On creation the tables and view are made and an
 * identity hash is stored. Each later open compares that stored hash, and after creation or a
 * migration the actual tables are checked column by column against the expected layout. The
 * invalidation tracker tells observers which tables changed, with the view tied to its two base
 * tables. The data-access objects are made lazily, one per database.
 */
package com.talreza.android.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.product3.AssetRepository;
import app.product3.EditorObjectRepository;
import app.product3.EditorObjectRepositoryImpl;
import app.product3.FavoriteDaoImpl;
import app.product3.LayerRepository;
import app.product3.ProductDao;
import app.product3.ProductDaoImpl;
import app.product3.TemplateRepository;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each data-access object is created once on first request and kept. volatile lets the unlocked
  // read in the getters see a fully built object.
  private volatile TemplateRepository _templateRepository;

  private volatile EditorObjectRepository _editorObjectRepository;

  private volatile LayerRepository _layerRepository;

  private volatile AssetRepository _assetRepository;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) sets schema version 1. With no migrations listed here, an upgrade from another
    // version needs a migration or a destructive fallback from the builder; the fallback calls
    // dropAllTables, then createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Nullability here must match onValidateSchema: a column declared NOT NULL here is checked
        // with notNull true there.
        db.execSQL("CREATE TABLE IF NOT EXISTS `product` (`id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `sort_order` INTEGER NOT NULL, `thumb_url` TEXT NOT NULL, `image_url` TEXT NOT NULL, `category_id` TEXT, `billing` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `category` (`id` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `name` TEXT NOT NULL, `sort_order` INTEGER NOT NULL, `thumb_url` TEXT NOT NULL, `parent_id` TEXT, `texture` INTEGER, `billing` TEXT, PRIMARY KEY(`id`))");
        // favorite and my_product use an auto-incremented integer key, so a row inserted with a
        // null id gets the next free id; product and category are keyed by text ids.
        db.execSQL("CREATE TABLE IF NOT EXISTS `favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `user_id` TEXT, `product_id` TEXT, `favorite_type` TEXT, `favorited_at` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `my_product` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `local_created_at` INTEGER, `local_updated_at` INTEGER, `deleted` INTEGER NOT NULL, `synced` INTEGER NOT NULL, `object_id` TEXT, `created_at` INTEGER, `updated_at` INTEGER, `user_id` TEXT, `name` TEXT, `description` TEXT, `category_id` TEXT, `thumb_url` TEXT, `image_url` TEXT, `original_image_url` TEXT)");
        // is_favorite is 1 when any favorite row has this product's id and 0 otherwise, matching
        // on product_id alone whatever the user_id. A product with two favorite rows still appears
        // once, with 1.
        db.execSQL("CREATE VIEW `ProductView` AS SELECT product.*, EXISTS (SELECT 1 FROM favorite WHERE favorite.product_id = product.id) AS is_favorite FROM product");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id keeps a single row, which INSERT OR REPLACE overwrites. Its hash must equal
        // the first hash passed to RoomOpenHelper below, or the next open is refused.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f0e12b10dfec71a8c202fe8df2f5c56d')");
      }

      // Runs on a destructive migration. The view is dropped with the tables because its CREATE
      // VIEW has no IF NOT EXISTS and would fail on an existing view.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `product`");
        db.execSQL("DROP TABLE IF EXISTS `category`");
        db.execSQL("DROP TABLE IF EXISTS `favorite`");
        db.execSQL("DROP TABLE IF EXISTS `my_product`");
        db.execSQL("DROP VIEW IF EXISTS `ProductView`");
        // mCallbacks holds the callbacks added on the database builder and is null when none were
        // added, hence the check.
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      // Called once, after the tables are first created, to run each builder callback's onCreate.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The database handle and invalidation tracker are set before the callbacks run, so
        // queries and observers in a callback work.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes full-text-search sync triggers before a migration changes the tables; this
        // schema defines no full-text tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Called after creation or a migration. Each table is read back from SQLite and compared
      // with its expected columns, keys and indices, stopping at the first mismatch.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsProduct = new HashMap<String, TableInfo.Column>(10);
        // Column arguments are name, SQL type, not-null flag, position in the primary key (1 for
        // the key, 0 otherwise) and default value.
        _columnsProduct.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("sort_order", new TableInfo.Column("sort_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("thumb_url", new TableInfo.Column("thumb_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("image_url", new TableInfo.Column("image_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("category_id", new TableInfo.Column("category_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProduct.put("billing", new TableInfo.Column("billing", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProduct = new TableInfo("product", _columnsProduct, _foreignKeysProduct, _indicesProduct);
        final TableInfo _existingProduct = TableInfo.read(db, "product");
        // Example: an install whose product table lacks billing reads back nine columns, so equals
        // fails. The result then names the entity with the expected and found layouts, and the
        // open helper throws instead of opening.
        if (!_infoProduct.equals(_existingProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "product(app.data.entity.ProductEntity).\n"
                  + " Expected:\n" + _infoProduct + "\n"
                  + " Found:\n" + _existingProduct);
        }
        final HashMap<String, TableInfo.Column> _columnsCategory = new HashMap<String, TableInfo.Column>(9);
        _columnsCategory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("sort_order", new TableInfo.Column("sort_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("thumb_url", new TableInfo.Column("thumb_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("texture", new TableInfo.Column("texture", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCategory.put("billing", new TableInfo.Column("billing", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCategory = new TableInfo("category", _columnsCategory, _foreignKeysCategory, _indicesCategory);
        final TableInfo _existingCategory = TableInfo.read(db, "category");
        if (!_infoCategory.equals(_existingCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "category(app.data.entity.CategoryEntity).\n"
                  + " Expected:\n" + _infoCategory + "\n"
                  + " Found:\n" + _existingCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsFavorite = new HashMap<String, TableInfo.Column>(5);
        // An INTEGER PRIMARY KEY column may take null on insert, so id is checked with notNull
        // false even though it is the key.
        _columnsFavorite.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorite.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorite.put("product_id", new TableInfo.Column("product_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorite.put("favorite_type", new TableInfo.Column("favorite_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavorite.put("favorited_at", new TableInfo.Column("favorited_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavorite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavorite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavorite = new TableInfo("favorite", _columnsFavorite, _foreignKeysFavorite, _indicesFavorite);
        final TableInfo _existingFavorite = TableInfo.read(db, "favorite");
        if (!_infoFavorite.equals(_existingFavorite)) {
          return new RoomOpenHelper.ValidationResult(false, "favorite(app.data.entity.FavoriteEntity).\n"
                  + " Expected:\n" + _infoFavorite + "\n"
                  + " Found:\n" + _existingFavorite);
        }
        final HashMap<String, TableInfo.Column> _columnsMyProduct = new HashMap<String, TableInfo.Column>(15);
        _columnsMyProduct.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyProduct.put("local_created_at", new TableInfo.Column("local_created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyProduct.put("local_updated_at", new TableInfo.Column("local_updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // deleted and synced are the only NOT NULL columns in my_product, matching its CREATE
        // statement.
        _columnsMyProduct.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyProduct.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyProduct.put("object_id", new TableInfo.Column("object_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyProduct.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyProduct.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyProduct.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyProduct.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyProduct.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyProduct.put("category_id", new TableInfo.Column("category_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyProduct.put("thumb_url", new TableInfo.Column("thumb_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyProduct.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyProduct.put("original_image_url", new TableInfo.Column("original_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyProduct = new TableInfo("my_product", _columnsMyProduct, _foreignKeysMyProduct, _indicesMyProduct);
        final TableInfo _existingMyProduct = TableInfo.read(db, "my_product");
        if (!_infoMyProduct.equals(_existingMyProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "my_product(app.data.entity.MyProductEntity).\n"
                  + " Expected:\n" + _infoMyProduct + "\n"
                  + " Found:\n" + _existingMyProduct);
        }
        // Views are compared by their stored SQL text, so this statement must match the CREATE
        // VIEW above character for character.
        final ViewInfo _infoProductView = new ViewInfo("ProductView", "CREATE VIEW `ProductView` AS SELECT product.*, EXISTS (SELECT 1 FROM favorite WHERE favorite.product_id = product.id) AS is_favorite FROM product");
        final ViewInfo _existingProductView = ViewInfo.read(db, "ProductView");
        if (!_infoProductView.equals(_existingProductView)) {
          return new RoomOpenHelper.ValidationResult(false, "ProductView(product.ProductView).\n"
                  + " Expected:\n" + _infoProductView + "\n"
                  + " Found:\n" + _existingProductView);
        }
        // All four tables and the view matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f0e12b10dfec71a8c202fe8df2f5c56d", "c6ac1485596b5a5b81014c848a24611d");
    // The file name comes from the builder configuration; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Maps tables to change notifications. Observers of ProductView are told when product or
  // favorite changes, because the view key expands to those tables.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(1);
    final HashSet<String> _tables = new HashSet<String>(2);
    _tables.add("product");
    _tables.add("favorite");
    // The view key is lower-case because the tracker stores and looks up names in lower case.
    _viewTables.put("productview", _tables);
    // These four tables are tracked; each change notifies observers of that table and of any view
    // listed above that reads it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "product","category","favorite","my_product");
  }

  // Empties all four tables in one transaction; the view needs no delete since its rows come from
  // product and favorite.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `product`");
      _db.execSQL("DELETE FROM `category`");
      _db.execSQL("DELETE FROM `favorite`");
      _db.execSQL("DELETE FROM `my_product`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction rolls the deletes back if setTransactionSuccessful was not reached, so
      // either all four tables are emptied or none.
      super.endTransaction();
      // A full checkpoint writes the write-ahead log back into the database file before the
      // vacuum.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction,
      // such as one the caller began, is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Each data-access type is listed with an empty list, so none requires a type converter to be
  // supplied to the builder.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TemplateRepository.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(EditorObjectRepository.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(LayerRepository.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(AssetRepository.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  // No auto-migration specs are needed, and getAutoMigrations below returns none, so version
  // changes rely on the builder's own migrations.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  // Double-checked locking: the unlocked read serves every call after the first, and the second
  // check under the lock stops two threads from each building an object.
  @Override
  public TemplateRepository templateRepository() {
    if (_templateRepository != null) {
      return _templateRepository;
    } else {
      synchronized(this) {
        if(_templateRepository == null) {
          _templateRepository = new ProductDao(this);
        }
        return _templateRepository;
      }
    }
  }

  // Same lazy, single-instance pattern as templateRepository.
  @Override
  public EditorObjectRepository editorObjectRepository() {
    if (_editorObjectRepository != null) {
      return _editorObjectRepository;
    } else {
      synchronized(this) {
        if(_editorObjectRepository == null) {
          _editorObjectRepository = new EditorObjectRepositoryImpl(this);
        }
        return _editorObjectRepository;
      }
    }
  }

  @Override
  public LayerRepository layerRepository() {
    if (_layerRepository != null) {
      return _layerRepository;
    } else {
      synchronized(this) {
        if(_layerRepository == null) {
          _layerRepository = new ProductDaoImpl(this);
        }
        return _layerRepository;
      }
    }
  }

  // Same pattern; each object built here is given this database.
  @Override
  public AssetRepository assetRepository() {
    if (_assetRepository != null) {
      return _assetRepository;
    } else {
      synchronized(this) {
        if(_assetRepository == null) {
          _assetRepository = new FavoriteDaoImpl(this);
        }
        return _assetRepository;
      }
    }
  }
}
