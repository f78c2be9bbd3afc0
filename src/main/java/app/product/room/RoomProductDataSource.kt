package app.product.room

import app.data.entity.CategoryEntity
import app.data.entity.ProductEntity
import app.product.cache.ProductCache
import app.product2.ProductMapper
import app.product3.EditorObjectRepository
import app.product3.LayerRepository
import com.talreza.android.base.model.CoverProduct
import com.talreza.android.base.model.CoverProductCategory
import com.talreza.android.base.model.ImageProduct
import com.talreza.android.base.model.ImageProductCategory
import com.talreza.android.base.model.Product
import com.talreza.android.base.model.ProductCategory
import result.Result

/**
 * Local ProductCache. Unfiltered lists and "latest" lookups report an empty table or a missing row
 * as Result.Error, but search and per-category queries return Success with an empty list, so
 * callers must handle both outcomes.
 */
class RoomProductDataSource(
    private val productDao: LayerRepository,
    private val categoryDao: EditorObjectRepository,
    private val mapper: ProductMapper
) : ProductCache {
    /**
     * Retrieves newly added image products from the local database.
     *
     * @param page The page number for pagination.
     * @return The result of the operation, which can be a success with a list of image products or an error.
     */
    override suspend fun getNewlyAddedImageProducts(page: Int): Result<List<ImageProduct>> {
        val layers = productDao.listLayersByPage(page)
        return when {
            layers.isEmpty() -> Result.Error(Exception("No newly added image products found"))
            else -> Result.Success(layers.map { mapper.fromLocalImage(it) })
        }
    }

    /**
     * Retrieves cover categories from the local database.
     *
     * @param page The page number for pagination.
     * @return The result of the operation, which can be a success with a list of cover categories or an error.
     */
    override suspend fun getCoverCategories(page: Int): Result<List<CoverProductCategory>> {
        val objects = categoryDao.listByPage(page)
        // Every row from listByPage must map to a CoverProductCategory. Any other subtype makes
        // the cast throw ClassCastException instead of producing Result.Error.
        return when {
            objects.isEmpty() -> Result.Error(Exception("No cover categories found"))
            else -> Result.Success(objects.map { it.toProductCategory() as CoverProductCategory })
        }
    }

    /**
     * Searches for image products in the local database based on a query string.
     *
     * @param query The search query string.
     * @param page The page number for pagination.
     * @return The result of the operation, a success with a list of matching image products.
     */
    override suspend fun searchImageProducts(query: String, page: Int): Result<List<ImageProduct>> {
        // A query with no matches is not an error here; it yields Success with an empty list.
        val layers = productDao.listLayersByNameAndPage(query, page)
        return Result.Success(layers.map { mapper.fromLocalImage(it) })
    }

    override suspend fun getMainImageCategories(page: Int): Result<List<ImageProductCategory>> {
        val objects = categoryDao.listByProject(page)
        // Each row must map to an ImageProductCategory, or the cast throws rather than returning
        // an error result.
        return when {
            objects.isEmpty() -> Result.Error(Exception("No main image categories found"))
            else -> Result.Success(objects.map { it.toProductCategory() as ImageProductCategory })
        }
    }

    override suspend fun getImageProducts(category: ImageProductCategory, page: Int): Result<List<ImageProduct>> {
        // An unknown category id or a page past the end gives Success with an empty list.
        val layers = productDao.listFilteredLayers(category.id, page)
        return Result.Success(layers.map { mapper.fromLocalImage(it) })
    }

    override suspend fun getAllCategories(): Result<List<ProductCategory>> {
        val objects = categoryDao.listAll()
        return when {
            objects.isEmpty() -> Result.Error(Exception("No categories found"))
            else -> Result.Success(objects.map { it.toProductCategory() })
        }
    }

    override suspend fun getCoverProducts(category: CoverProductCategory, page: Int): Result<List<CoverProduct>> {
        val layers = productDao.listLayersByName(category.id, page)
        return Result.Success(layers.map { mapper.localToCover(it) })
    }

    override suspend fun getImageSubcategories(category: ImageProductCategory, page: Int): Result<List<ImageProductCategory>> {
        // There is no empty check, so a category without subcategories gives Success with an empty
        // list. Each row must still map to an ImageProductCategory, or the cast throws.
        val objects = categoryDao.searchByNameAndPage(category.id, page)
        return Result.Success(objects.map { it.toProductCategory() as ImageProductCategory })
    }

    override suspend fun latestImageProduct(): Result<ImageProduct> {
        val layer = productDao.getDefaultLayer()
        return when {
            layer != null -> Result.Success(mapper.localToImage(layer))
            else -> Result.Error(Exception("No image product found"))
        }
    }

    override suspend fun saveProducts(products: List<Product>) {
        // Fields are copied one to one. An empty products list still reaches saveLayers as an
        // empty list.
        val mappedProducts: List<ProductEntity> = products.map { product ->
            ProductEntity(
                id = product.id!!,
                createdAt = product.createdAt!!,
                updatedAt = product.updatedAt!!,
                name = product.name!!,
                description = product.description,
                sortOrder = product.sortOrder,
                thumbUrl = product.thumbUrl!!,
                imageUrl = product.imageUrl!!,
                categoryId = product.categoryId,
                billing = product.billing
            )
        }
        productDao.saveLayers(mappedProducts)
    }

    /**
     * Retrieves the latest category from the local database.
     *
     * @return The result of the operation, which can be a success with the latest category or an error.
     */
    override suspend fun latestCategory(): Result<ProductCategory> {
        val category = categoryDao.getLatest()
        return when {
            category != null -> Result.Success(category.toProductCategory())
            else -> Result.Error(Exception("No category found"))
        }
    }

    /**
     * Retrieves the latest cover product from the local database.
     *
     * @return The result of the operation, which can be a success with the latest cover product or an error.
     */
    override suspend fun latestCoverProducts(): Result<CoverProduct> {
        val product = productDao.getActiveLayer()

        return when {
            product != null -> Result.Success(mapper.localToCover(product))
            else -> Result.Error(Exception("No cover product found"))
        }
    }

    /**
     * Saves categories to the local database.
     *
     * @param categories The list of categories to save.
     */
    override suspend fun saveCategories(categories: List<ProductCategory>) {
        // An empty categories list still reaches saveAll as an empty list.
        val mappedCategories = categories.map { category ->
            CategoryEntity(
                id = category.id!!,
                createdAt = category.createdAt!!,
                updatedAt = category.updatedAt!!,
                name = category.name!!,
                sortOrder = category.sortOrder,
                thumbUrl = category.thumbUrl!!,
                parentId = category.parentId,
                texture = category is CoverProductCategory,
                billing = category.billing
            )
        }
        categoryDao.saveAll(mappedCategories)
    }
}
