/*
 * Writes designs into an in-memory DesignDatabase under Robolectric and reads them back through
 * the DAO. It checks the per-user list, the unsynced list, lookup by object id and the latest
 * design, then marks a row synced with updateAll.
 */
package room

import android.app.Application
import androidx.room.Room
import app.room.design.RoomDesign
import com.talreza.android.design.data.local.room.DesignDatabase
import java.util.Date
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The hand-written Room code of the designs database: rows written are read back by its queries. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DesignDaoTest {

    /**
     * The object id is "obj-" plus the name, and all four dates are the given time.
     */
    private fun design(name: String, userId: String, deleted: Boolean, synced: Boolean, updated: Long) =
        RoomDesign(0, "2d", name, userId, "obj-$name", null, null, deleted, synced, 1, null, null,
            Date(updated), Date(updated), Date(updated), Date(updated))

    @Test
    fun savedDesignsComeBackByUserObjectIdAndSyncState() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DesignDatabase::class.java).build()
        val dao = db.getDesignDao()
        val id = dao.insert(design("garden", "u1", deleted = false, synced = false, updated = 1000))
        dao.insertAll(listOf(design("patio", "u1", false, true, 2000), design("old", "u1", true, true, 3000),
            design("other", "u2", false, true, 4000)))

        // Expects u1's live designs newest first: patio (2000) before garden (1000), with the
        // deleted "old" and u2's "other" left out.
        assertEquals(listOf("patio", "garden"), dao.observeByUser("u1").first().map { it.name })
        assertEquals(listOf("garden"), dao.observeUnSynced("u1").first().map { it.name })
        assertEquals(id, dao.findByObjectId("obj-garden")!!.id)
        // "old" (3000) is deleted yet expected as u1's latest, so deleted rows count here; u2's
        // 4000 is left out.
        assertEquals("old", dao.findLatest("u1")!!.name)
        assertNull(dao.findByObjectId("missing"))

        // copy keeps the row's id, so updateAll changes the stored garden row, leaving u1 with
        // nothing unsynced.
        dao.updateAll(listOf(dao.findByObjectId("obj-garden")!!.copy(synced = true)))
        assertEquals(emptyList<RoomDesign>(), dao.observeUnSynced("u1").first())
        db.close()
    }
}
