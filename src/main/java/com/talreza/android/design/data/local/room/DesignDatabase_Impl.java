/*
 * Room database implementation backing a single `design` table. createOpenHelper wires a
 * RoomOpenHelper whose delegate creates, drops and validates that table and forwards lifecycle
 * events to the registered callbacks. The open helper itself comes from the factory in the
 * configuration. The invalidation tracker watches the same table, and the DAO is created lazily
 * once per database instance. clearAllTables empties the table inside a transaction, then
 * checkpoints the write-ahead log and vacuums the file.
 */
package com.talreza.android.design.data.local.room;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import room.DesignDao;
import room.DesignDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DesignDatabase_Impl extends DesignDatabase {
  // volatile so the unlocked first read in getDesignDao only ever sees a DAO that another thread
  // has fully published.
  private volatile DesignDao _designDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 passed to Delegate is the schema version. The two hash strings after the delegate are
    // what Room compares with the hash stored in room_master_table to detect a changed schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The NOT NULL flags and types here must agree with the columns expected in
        // onValidateSchema, or validation fails when an existing file is opened.
        db.execSQL("CREATE TABLE IF NOT EXISTS `design` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `userId` TEXT NOT NULL, `objectId` TEXT, `thumbUrl` TEXT, `imageUrl` TEXT, `deleted` INTEGER NOT NULL, `synced` INTEGER NOT NULL, `objectCount` INTEGER NOT NULL, `designData` TEXT, `localDesignData` TEXT, `deviceCreatedAt` INTEGER NOT NULL, `deviceUpdatedAt` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room keeps a single master row under the fixed id 42; INSERT OR REPLACE overwrites it
        // with this schema's identity hash each time the tables are created.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '65bf62c55ce8daf56ff3a5b0ca3a281e')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs for destructive migration. After the table is dropped, every registered callback is
        // told through onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `design`");
        // mCallbacks is null when no callbacks were registered, hence the null check before each
        // loop.
        final List<? extends Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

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
        // mDatabase has to be set before the invalidation tracker is initialised on this
        // connection, and both happen before user callbacks run, so those callbacks see a ready
        // database.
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
        // Runs before any migration step; there are no FTS tables here, so there is nothing else
        // to prepare.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Builds the expected schema: 16 columns, with id the only primary-key column (position 1)
        // and every other column at position 0.
        final HashMap<String, TableInfo.Column> _columnsDesign = new HashMap<String, TableInfo.Column>(16);
        // Column arguments are name, declared type, not-null flag, primary-key position, default
        // value and origin; the not-null flags mirror the CREATE TABLE statement.
        _columnsDesign.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesign.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesign.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesign.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesign.put("objectId", new TableInfo.Column("objectId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesign.put("thumbUrl", new TableInfo.Column("thumbUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesign.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesign.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesign.put("synced", new TableInfo.Column("synced", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesign.put("objectCount", new TableInfo.Column("objectCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesign.put("designData", new TableInfo.Column("designData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesign.put("localDesignData", new TableInfo.Column("localDesignData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesign.put("deviceCreatedAt", new TableInfo.Column("deviceCreatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesign.put("deviceUpdatedAt", new TableInfo.Column("deviceUpdatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesign.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDesign.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected table has no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDesign = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDesign = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDesign = new TableInfo("design", _columnsDesign, _foreignKeysDesign, _indicesDesign);
        // Reads the real schema from the file. On a mismatch, the result carries both
        // descriptions, and Room reports it as an error when opening.
        final TableInfo _existingDesign = TableInfo.read(db, "design");
        if (!_infoDesign.equals(_existingDesign)) {
          return new RoomOpenHelper.ValidationResult(false, "design(app.room.design.RoomDesign).\n"
                  + " Expected:\n" + _infoDesign + "\n"
                  + " Found:\n" + _existingDesign);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "65bf62c55ce8daf56ff3a5b0ca3a281e", "9b09dd4bcc35300da5985dbc40a55d86");
    // The file name comes from the configuration; a null name gives an in-memory database in
    // SupportSQLiteOpenHelper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // With no FTS shadow tables and no views, both maps are empty and only `design` is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "design");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread, since everything below is blocking I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through RoomDatabase so the invalidation tracker learns of the
      // deletion when it commits.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `design`");
      super.setTransactionSuccessful();
    } finally {
      // In finally, so a failed DELETE is rolled back: setTransactionSuccessful was never reached.
      super.endTransaction();
      // A full checkpoint moves the write-ahead log into the main file before VACUUM runs; the
      // returned cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so if the caller still holds an outer transaction,
      // the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Keyed by DAO class, mapped to the converter classes that DAO reports it needs.
    _typeConvertersMap.put(DesignDao.class, DesignDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migrations are declared, so this set and the list below are always empty.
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

  @Override
  public DesignDao getDesignDao() {
    // Double-checked locking: the fast path reads without the lock, and the second check under the
    // lock makes sure only one DAO instance is ever created.
    if (_designDao != null) {
      return _designDao;
    } else {
      synchronized(this) {
        if(_designDao == null) {
          _designDao = new DesignDao_Impl(this);
        }
        return _designDao;
      }
    }
  }
}
