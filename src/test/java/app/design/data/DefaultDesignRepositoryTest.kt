/*
 * Runs DefaultDesignRepository.replaceDesign against an in-memory local store and a canned server
 * list, then checks which rows the local map holds afterwards.
 */
package app.design.data

import analytics2.AnalyticsHandler
import android.net.Uri
import app.analytics.TrackableEvent
import com.talreza.android.design.data.local.model.Design
import com.talreza.android.design.data.local.model.DesignType
import java.io.File
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import result.Result
import user.DesignItem
import app.design.repository.DesignRepository as RemoteDesignRepository
import app.designs.DesignRepository as LocalDesignRepository

/** The sync at a user change: designs new or newer on the server reach the local list. */
@RunWith(RobolectricTestRunner::class)
class DefaultDesignRepositoryTest {

    /**
     * All four dates take the same updated value, so a server copy and a local copy compare on
     * that argument alone: 2_000 is newer than 1_000, and 4_000 is older than 5_000.
     */
    private fun design(id: Long, objectId: String, name: String, updated: Long) = Design(
        id, "user-1", objectId, DesignType.TWO_DEE, name, null, null, 0, null, null,
        Date(updated), Date(updated), false, false, Date(updated), Date(updated),
    )

    /**
     * Rows are keyed by objectId, so saveDesigns overwrites an existing row with the same objectId
     * and throws on a null one. getDesignByName reads the same map, so it finds a row only when
     * the key it gets equals an objectId. The other members are inert.
     */
    private val local = object : LocalDesignRepository {
        val rows = mutableMapOf<String, Design>()
        override suspend fun saveDesigns(designs: List<Design>) = designs.forEach { rows[it.objectId!!] = it }
        override suspend fun getDesignByName(name: String) = rows[name]
        override suspend fun getDesignById(id: String): Design? = null
        override suspend fun deleteDesigns(designs: List<Design>) = Unit
        override suspend fun deleteDesign(design: Design) = Unit
        override suspend fun saveDesign(design: Design) = design
        override suspend fun getDesignsByGroup(groupId: String): Flow<List<Design>> = emptyFlow()
        override suspend fun containsDesign(design: Design) = false
        override fun observeDesigns(command: String): Flow<List<Design>> = emptyFlow()
        override suspend fun downloadDesign(design: Design, token: String, destinationFile: File) = Result.Success(design)
    }

    /**
     * Every search returns a copy of designs whatever the query, so the test fixes the server
     * state by adding to this list.
     */
    private val remote = object : RemoteDesignRepository {
        val designs = mutableListOf<Design>()
        override suspend fun searchDesigns(query: String, currentDesign: Design?) = Result.Success(designs.toList())
        override suspend fun saveDesign(design: Design) = Result.Success(design)
        override suspend fun exportDesign(design: Design, file: File) = Result.Success(file)
        override suspend fun uploadImage(imageUri: Uri) = Result.Success("")
    }

    /**
     * Discards every event and error.
     */
    private val reporter = object : AnalyticsHandler {
        override fun trackEvent(event: TrackableEvent) = Unit
        override fun reportError(error: Throwable) = Unit
        override fun observeDesigns(id: String) = Unit
    }

    @Test
    fun userChangeStoresNewAndNewerServerDesignsLocally() = runBlocking {
        // The local rows carry ids 3 and 7; the server copies below all use id 0, so the id of a
        // stored row shows whether an existing row was kept.
        local.rows["kept"] = design(3, "kept", "kept", 5_000)
        local.rows["old"] = design(7, "old", "old copy", 1_000)
        remote.designs += design(0, "old", "new copy", 2_000)
        remote.designs += design(0, "new", "new design", 2_000)
        remote.designs += design(0, "kept", "older on server", 4_000)

        // An owner with a null email counts as anonymous in DesignItem.
        DefaultDesignRepository(RuntimeEnvironment.getApplication(), reporter, local, remote)
            .replaceDesign(DesignItem("user-1", null, null, false, null))

        // the newer copy keeps the local row; a new design gets a new row; an older one is ignored
        assertEquals(7L to "new copy", local.rows.getValue("old").let { it.id to it.name })
        // A design that exists only on the server is stored with the server's id of 0.
        assertEquals(0L to "new design", local.rows.getValue("new").let { it.id to it.name })
        // The server copy dated 4_000 is older than the local 5_000 row, so the local name stays.
        assertEquals("kept", local.rows.getValue("kept").name)
        // The design that came from the server is stored with synced set to true.
        assertEquals(true, local.rows.getValue("new").synced)
    }
}
