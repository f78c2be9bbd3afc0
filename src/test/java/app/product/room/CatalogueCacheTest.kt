/*
 * Saves image and cover categories and products into an in-memory Room database through
 * RoomProductDataSource, then reads them back through its query methods, checking filtering,
 * ordering, limits and the favourite flag.
 */
package app.product.room

import android.app.Application
import androidx.room.Room
import app.data.entity.FavoriteEntity
import app.gl.types.TextureTarget
import app.product2.DefaultProductMapper
import com.talreza.android.base.model.CoverProduct
import com.talreza.android.base.model.CoverProductCategory
import com.talreza.android.base.model.ImageProduct
import com.talreza.android.base.model.ImageProductCategory
import com.talreza.android.database.AppDatabase
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import result.Result

/** The catalogue as the Parse sync stores it in Room, read back the way the product screens ask for it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CatalogueCacheTest {

    /**
     * The display name is the id with its first letter capitalised, e.g. "trees" gives "Trees";
     * updated sets the update date that latestCategory compares.
     */
    private fun image(id: String, parent: String?, order: Int, updated: Long) =
        ImageProductCategory(id, Date(0), Date(updated), id.replaceFirstChar { it.uppercase() }, order, "thumb", parent, null)

    /**
     * The product id is the lower-cased name (e.g. "oak"), the description is "A " plus the name,
     * and order also serves as the update time in milliseconds.
     */
    private fun product(name: String, category: String, order: Int) =
        ImageProduct(name.lowercase(), Date(0), Date(order.toLong()), name, "A $name", order, "thumb", "image", category, null, false)

    /**
     * The cast fails the test with a ClassCastException when the source returns an Error.
     */
    private fun <T> Result<List<T>>.names(name: (T) -> String?) = (this as Result.Success).data.map(name)

    @Test
    fun categoriesProductsSearchAndFavouritesComeBack() = runBlocking {
        // An in-memory database starts empty on every run and is closed at the end of the test.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java).build()
        val cache = RoomProductDataSource(db.layerRepository(), db.editorObjectRepository(), DefaultProductMapper())
        val plants = image("plants", null, 1, 10)
        val trees = image("trees", "plants", 1, 20)
        val shrubs = image("shrubs", "plants", 2, 30)
        val ground = CoverProductCategory("ground", Date(0), Date(5), "Ground covers", 3, "thumb", null, null)
        cache.saveCategories(listOf(plants, trees, shrubs, ground))
        cache.saveProducts(listOf(product("Palm", "trees", 2), product("Oak", "trees", 1), product("Boxwood", "shrubs", 1),
            CoverProduct("grass", Date(0), Date(9), "Grass", null, 1, "thumb", "image", "ground", null, false)))

        // Ground also has no parent, but as a cover category it does not count among the main
        // image categories.
        assertEquals(listOf("Plants"), cache.getMainImageCategories(100).names { it.name })
        // Trees comes before Shrubs because of their order values, 1 and 2.
        assertEquals(listOf("Trees", "Shrubs"), cache.getImageSubcategories(plants, 100).names { it.name })
        assertEquals(listOf("Ground covers"), cache.getCoverCategories(100).names { it.name })
        // Shrubs has the largest update date: 30 against 20, 10 and 5.
        assertEquals("shrubs", (cache.latestCategory() as Result.Success).data.id)
        // Oak, with order 1, comes before Palm, with order 2, although Palm was saved first.
        assertEquals(listOf("Oak", "Palm"), cache.getImageProducts(trees, 20).names { it.name })
        assertEquals(listOf("Grass"), cache.getCoverProducts(ground, 20).names { it.name })
        // search runs on names and descriptions of image products only, one page at most
        assertEquals(listOf("Oak"), cache.searchImageProducts("oa", 100).names { it.name })
        // Boxwood and Oak are the only image products containing "o", so the limit of 2 leaves
        // both.
        assertEquals(listOf("Boxwood", "Oak"), cache.searchImageProducts("o", 2).names { it.name })

        // The favourite's asset id "oak" equals the id that product("Oak", …) produced.
        db.assetRepository().insertAsset(FavoriteEntity(null, "u1", "oak", TextureTarget.PRODUCT_2D, Date()))
        assertEquals(1, db.assetRepository().countAssets("u1"))
        // The search result is marked as a favourite because a matching favourite row exists.
        assertEquals(true, (cache.searchImageProducts("oak", 100) as Result.Success).data.single().isFavorite)
        db.close()
    }
}
