package myproducts.impl.delegate

import app.product.ProductToEditWithCategory
import app.product.source.MyProductStore
import app.user.UserRepository
import data.api.DesignRemoteSource

/**
 * Implementation of [DesignRemoteSource] that creates, edits, deletes and loads the current user's
 * products through [MyProductStore]. */

class MyProductsCreateViewModelDelegateImpl(
    private val useCase: UserRepository,
    private val store: MyProductStore
) : DesignRemoteSource {

    // performs a create activity
    override suspend fun sendReport(design: String, name: String, category: String?) {
        // The !! throws NullPointerException when currentUser() holds no value, so creating
        // requires a current user.
        val appUserId = useCase.currentUser().value!!.id!!
        store.insertProduct(appUserId, design, name, category)
    }

    // performs a delete activity
    override suspend fun removeItem(design: Long) {
        store.deleteProduct(design)
    }

    // performs an update activity
    override suspend fun updateItem(design: Long, pictureId: String?, title: String, category: String) {
        // Same requirement as create: editing throws unless currentUser() holds a value.
        val appUserId = useCase.currentUser().value!!.id!!
        store.updateProduct(appUserId, design, pictureId, title, category)
    }

    // fetches detailed information of a product
    override suspend fun fetchDetails(pictureId: Long): ProductToEditWithCategory? {
        // The return type is nullable, so callers must handle a product that is not found.
        return store.getProductById(pictureId)
    }
}
