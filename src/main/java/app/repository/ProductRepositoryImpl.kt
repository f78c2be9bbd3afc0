/*
 * Fetches products from the store for the current Parse user, keyed by that user's objectId, so a
 * current user must be set.
 */
package app.repository

import app.product.source.MyProductStore
import com.talreza.android.base.model.MyProduct
import com.parse.ParseUser

class ProductRepositoryImpl(private val api: MyProductStore):ProductRepository {
    override suspend fun fetchProducts(): List<MyProduct> {
        val user=ParseUser.getCurrentUser()
        return api.getUserProducts(user.objectId)
    }
}
