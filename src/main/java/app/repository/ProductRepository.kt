/*
 * Declares a suspending fetch of the product list.
 */
package app.repository

import com.talreza.android.base.model.MyProduct

interface ProductRepository{
    suspend fun fetchProducts():List<MyProduct>

}
