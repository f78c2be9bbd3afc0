/*
 * Builds an in-memory Room AppDatabase, then inserts two categories, three products and one
 * favourite. It checks what the layer repository reports. Products p1 and p2 belong to the seats
 * category. c1 belongs to grass, the category created with its boolean flag true. The favourite
 * links user u1 to p1.
 */
package com.talreza.android.database

import android.app.Application
import androidx.room.Room
import app.data.entity.CategoryEntity
import app.data.entity.FavoriteEntity
import app.data.entity.ProductEntity
import app.gl.types.TextureTarget
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app database's tables and ProductView match the SQL of its DAOs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {

    /**
     * Only the id and category change between rows. The dates, texts and other fields are fixed,
     * and the name is derived from the id.
     */
    private fun product(id: String, categoryId: String) =
        ProductEntity(id, Date(1), Date(2), "bench $id", null, 0, "thumb", "image", categoryId, null)

    @Test
    fun productViewMarksFavouritesAndSkipsCovers() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
        db.editorObjectRepository().saveAll(listOf(
            CategoryEntity("seats", Date(1), Date(1), "Seats", 0, "t", null, false, null),
            CategoryEntity("grass", Date(1), Date(1), "Grass", 1, "t", null, true, null)))
        db.layerRepository().saveLayers(listOf(product("p1", "seats"), product("p2", "seats"), product("c1", "grass")))
        db.assetRepository().insertAsset(FavoriteEntity(userId = "u1", productId = "p1", favoriteType = TextureTarget.PRODUCT_2D, favoritedAt = Date(3)))

        // isFavorite comes from the favourites table: p1 has a row there and p2 has none.
        assertTrue(db.layerRepository().findLayer("p1")!!.isFavorite)
        assertFalse(db.layerRepository().findLayer("p2")!!.isFavorite)
        // A page of up to 10 returns just p1 and p2. c1, from the flagged category, is left out.
        assertEquals(setOf("p1", "p2"), db.layerRepository().listLayersByPage(10).map { it.id }.toSet())
        // The active layer is the product from the flagged category, c1.
        assertEquals("c1", db.layerRepository().getActiveLayer()!!.id)
        db.close()
    }
}
