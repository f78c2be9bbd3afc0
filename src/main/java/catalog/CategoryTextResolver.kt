package catalog

import app.product3.EditorObjectRepository
import com.talreza.android.base.model.ProductCategory
import kotlinx.coroutines.runBlocking

/**
 * Reads the category from the Room cache of the catalogue.
 */
class CategoryTextResolver(private val categoryDao: EditorObjectRepository) : TextResolver {
    override fun findCategory(id: String): ProductCategory? =
        runBlocking { categoryDao.findByName(id) }?.toProductCategory()
}
