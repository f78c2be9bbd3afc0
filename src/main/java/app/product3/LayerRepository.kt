/*
 * Suspending contract for layer queries. Paged and filtered queries return ProductView or
 * ProductEntity results. It also covers bulk saving, active and default layer lookups, and lookup
 * by id.
 */
package app.product3

import app.data.entity.ProductEntity
import product.ProductView

interface LayerRepository {
    suspend fun listLayersByPage(page: Int): List<ProductView>
    suspend fun listLayersByName(name: String, page: Int): List<ProductEntity>
    suspend fun listLayersByNameAndPage(name: String, page: Int): List<ProductView>
    suspend fun saveLayers(entities: List<ProductEntity>)
    suspend fun getActiveLayer(): ProductEntity?
    suspend fun getDefaultLayer(): ProductEntity?
    suspend fun listFilteredLayers(filter: String, page: Int): List<ProductView>
    suspend fun findLayer(id: String): ProductView?
}
