/*
 * Implements ProductDataSource on top of two repositories, running each of its seven operations
 * inside withContext on the injected dispatcher. Product rows come from myProductsDao and are
 * turned into MyProduct with toMyProduct. Category data comes from categoryDao, looked up through
 * findByName with the product's categoryId. Insert and update copy every MyProduct field one to
 * one into a MyProductEntity before handing it to the repository.
 */
package app.myproducts.data

import app.data.entity.CategoryEntity
import app.data.entity.MyProductEntity
import app.product.ProductToEditWithCategory
import app.product3.EditorObjectRepository
import app.product3.TemplateRepository
import app.products.repo.ProductDataSource
import com.talreza.android.base.model.MyProduct
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class RoomMyProductsDataSource(
    private val mapper: ProductMapper,
    private val myProductsDao: TemplateRepository,
    private val categoryDao: EditorObjectRepository,
    private val dispatcher: CoroutineDispatcher
): ProductDataSource {
    override suspend fun getProductById(id: Long): MyProduct? = withContext(dispatcher) {
        myProductsDao.findTemplateById(id)?.toMyProduct()
    }

    /**
     * Loads the user's templates, then fills in category names. A product gets a name only when
     * its categoryId is non-null and categoryDao returns an entry with a non-null name. Otherwise
     * its category is left as toMyProduct set it.
     */
    override suspend fun searchProducts(userId: String): List<MyProduct> = withContext(dispatcher) {
        withContext(dispatcher) {
            myProductsDao.listTemplates(userId, false).map { it.toMyProduct() }
        }.toMutableList().apply {
            // The result of map is discarded and the lambda only mutates each product in place.
            // apply then returns the same mutable list, so those changes are what callers receive.
            this.map { product ->
                product.categoryId?.let {
                    categoryDao.findByName(it)?.name?.let { categoryName ->
                    product.category = categoryName
                    }

                }
            }
        }
    }

    /**
     * The code is matched through findTemplateByName, so it is compared against whatever that
     * repository method matches on.
     */
    override suspend fun getProductByCode(code: String): MyProduct? = withContext(dispatcher) {
        myProductsDao.findTemplateByName(code)?.toMyProduct()
    }

    /**
     * The list is passed unchanged to categoryDao.saveAll in a single call.
     */
    override suspend fun reorderProducts(list: List<CategoryEntity>): Unit = withContext(dispatcher) {
        categoryDao.saveAll(list)
    }

    /**
     * Yields null when no template has this id. The category passed to the mapper is null when
     * categoryId is null or no category matches it.
     */
    override suspend fun getProductDetail(id: Long): ProductToEditWithCategory? = withContext(dispatcher) {
        myProductsDao.findTemplateById(id)?.toMyProduct()?.let {
            mapper.map(
                product = it,
                category = it.categoryId?.let { id ->
                    categoryDao.findByName(id)?.toProductCategory()
                }
            )
        }
    }

    /**
     * Returns the Long produced by insertTemplate. A field added to MyProduct must also be copied
     * here and in updateProduct.
     */
    override suspend fun insertProduct(product: MyProduct): Long = withContext(dispatcher) {
        myProductsDao.insertTemplate(
            MyProductEntity(
                id = product.id,
                localCreatedAt = product.localCreatedAt,
                localUpdatedAt = product.localUpdatedAt,
                deleted = product.deleted,
                synced = product.synced,
                objectId = product.objectId,
                createdAt = product.createdAt,
                updatedAt = product.updatedAt,
                userId = product.userId,
                name = product.name,
                description = product.description,
                categoryId = product.categoryId,
                thumbUrl = product.thumbUrl,
                imageUrl = product.imageUrl,
                originalImageUrl = product.originalImageUrl
            )
        )
    }

    override suspend fun updateProduct(product: MyProduct): Unit = withContext(dispatcher) {
            myProductsDao.updateTemplate(
                MyProductEntity(
                    id = product.id,
                    localCreatedAt = product.localCreatedAt,
                    localUpdatedAt = product.localUpdatedAt,
                    deleted = product.deleted,
                    synced = product.synced,
                    objectId = product.objectId,
                    createdAt = product.createdAt,
                    updatedAt = product.updatedAt,
                    userId = product.userId,
                    name = product.name,
                    description = product.description,
                    categoryId = product.categoryId,
                    thumbUrl = product.thumbUrl,
                    imageUrl = product.imageUrl,
                    originalImageUrl = product.originalImageUrl
                )
            )
    }
}
