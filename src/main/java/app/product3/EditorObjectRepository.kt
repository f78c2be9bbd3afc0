/*
 * Suspending data contract for category entities. It covers name search with or without a page,
 * page and per-project listing, drafts, the latest entry, exact-name lookup and bulk saving.
 */
package app.product3

import app.data.entity.CategoryEntity

interface EditorObjectRepository {
    suspend fun searchByName(name: String): List<CategoryEntity>
    suspend fun listByPage(page: Int): List<CategoryEntity>
    suspend fun saveAll(entities: List<CategoryEntity>)
    suspend fun listByProject(projectId: Int): List<CategoryEntity>
    suspend fun listAll(): List<CategoryEntity>
    suspend fun listDrafts(): List<CategoryEntity>
    suspend fun getLatest(): CategoryEntity?
    suspend fun findByName(name: String): CategoryEntity?
    suspend fun searchByNameAndPage(name: String, page: Int): List<CategoryEntity>
}
