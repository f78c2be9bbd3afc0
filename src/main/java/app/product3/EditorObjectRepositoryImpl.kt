/*
 * Category-table access over a RoomDatabase without generated code. Every read goes through
 * list(), which runs the SQL with positional arguments through CoroutinesRoom and maps each row
 * with toEntity. saveAll upserts a whole batch in one transaction. Timestamps pass through the
 * same DateConverter on both paths, and most queries sort by sort_order, then name.
 */
package app.product3

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.sqlite.db.SimpleSQLiteQuery
import app.data.entity.CategoryEntity
import converters.DateConverter
import java.util.concurrent.Callable

/**
 * Room DAO of the `category` table (written by hand; no annotation processor runs). Covers are the
 * rows with texture = 1, main categories have no parent, the page argument is a row limit.
 */
class EditorObjectRepositoryImpl(private val database: RoomDatabase) : EditorObjectRepository {

    /**
     * The same converter instance writes and reads the timestamp columns, so both directions
     * agree.
     */
    private val dateConverter = DateConverter(5)

    /**
     * Matches the argument against parent_id, returning every child row of that parent, without a
     * limit.
     */
    override suspend fun searchByName(name: String) =
        list("SELECT * FROM category WHERE parent_id = ? ORDER BY sort_order ASC, name ASC", name)

    /**
     * page is bound as the LIMIT: page = 3 yields at most three texture = 1 rows, always from the
     * start of the order.
     */
    override suspend fun listByPage(page: Int) =
        list("SELECT * FROM category WHERE texture = 1 ORDER BY sort_order ASC, name ASC LIMIT ?", page)

    override suspend fun saveAll(entities: List<CategoryEntity>) {
        // The true flag makes the block transactional, and runInTransaction wraps the whole batch,
        // so a throw midway leaves no partial insert.
        CoroutinesRoom.execute(database, true, Callable {
            database.runInTransaction {
                // Compiled once per call and reused for every entity; clearBindings drops the
                // previous row's values.
                val statement = database.compileStatement(
                    "INSERT OR REPLACE INTO `category` (`id`,`created_at`,`updated_at`,`name`,`sort_order`,`thumb_url`,`parent_id`,`texture`,`billing`) VALUES (?,?,?,?,?,?,?,?,?)"
                )
                entities.forEach { entity ->
                    statement.clearBindings()
                    statement.bindString(1, entity.id)
                    // !! requires a timestamp; a null from the converter throws and rolls back the
                    // batch.
                    statement.bindLong(2, dateConverter.toTimestamp(entity.createdAt)!!)
                    statement.bindLong(3, dateConverter.toTimestamp(entity.updatedAt)!!)
                    statement.bindString(4, entity.name)
                    statement.bindLong(5, entity.sortOrder.toLong())
                    statement.bindString(6, entity.thumbUrl)
                    // Nullable columns bind NULL explicitly.
                    entity.parentId?.let { statement.bindString(7, it) } ?: statement.bindNull(7)
                    // true and false become 1 and 0, which listByPage and listByProject test.
                    entity.texture?.let { statement.bindLong(8, if (it) 1L else 0L) } ?: statement.bindNull(8)
                    entity.billing?.let { statement.bindString(9, it) } ?: statement.bindNull(9)
                    statement.executeInsert()
                }
            }
        })
    }

    /**
     * Main categories that are not covers: no parent and texture NULL or 0; projectId is bound as
     * the LIMIT.
     */
    override suspend fun listByProject(projectId: Int) = list(
        "SELECT * FROM category WHERE parent_id IS NULL AND (texture IS NULL OR texture = 0) ORDER BY sort_order ASC, name ASC LIMIT ?",
        projectId
    )

    override suspend fun listAll() = list("SELECT * FROM category ORDER BY sort_order ASC, name ASC")

    /**
     * Same parent filter but no texture test and no limit, so parentless cover rows appear too.
     */
    override suspend fun listDrafts() = list("SELECT * FROM category WHERE parent_id IS NULL ORDER BY sort_order ASC, name ASC")

    /**
     * The most recently updated row only; null when the table is empty.
     */
    override suspend fun getLatest() = list("SELECT * FROM category ORDER BY updated_at DESC LIMIT 1").firstOrNull()

    /**
     * The argument is bound twice, matching either id or name; with no ORDER BY, the choice among
     * several matches is left to SQLite.
     */
    override suspend fun findByName(name: String) =
        list("SELECT * FROM category WHERE id = ? OR name = ? LIMIT 1", name, name).firstOrNull()

    /**
     * Children of the given parent, capped at page rows.
     */
    override suspend fun searchByNameAndPage(name: String, page: Int) =
        list("SELECT * FROM category WHERE parent_id = ? ORDER BY sort_order ASC, name ASC LIMIT ?", name, page)

    private suspend fun list(sql: String, vararg args: Any): List<CategoryEntity> =
        CoroutinesRoom.execute(database, false, Callable {
            // use closes the cursor even when mapping throws.
            database.query(SimpleSQLiteQuery(sql, args)).use { cursor ->
                val rows = ArrayList<CategoryEntity>(cursor.count)
                while (cursor.moveToNext()) rows.add(cursor.toEntity())
                rows
            }
        })

    private fun Cursor.toEntity(): CategoryEntity {
        // Looks each column up by name and returns null for SQL NULL; an absent column makes
        // getColumnIndexOrThrow throw.
        fun string(column: String) = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getString(it) }
        fun long(column: String) = getColumnIndexOrThrow(column).let { if (isNull(it)) null else getLong(it) }
        // !! throws on a NULL id, name, thumb_url or timestamp. sort_order falls back to 0, and
        // texture maps 1 to true, 0 to false and NULL to null.
        return CategoryEntity(
            id = string("id")!!,
            createdAt = dateConverter.toDate(long("created_at"))!!,
            updatedAt = dateConverter.toDate(long("updated_at"))!!,
            name = string("name")!!,
            sortOrder = (long("sort_order") ?: 0L).toInt(),
            thumbUrl = string("thumb_url")!!,
            parentId = string("parent_id"),
            texture = long("texture")?.let { it != 0L },
            billing = string("billing"),
        )
    }
}
