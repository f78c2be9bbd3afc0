/*
 * Suspending store for template entities: lookup by numeric id or name, per-user listing with a
 * showAll flag, update, clearing, and an insert that returns a Long.
 */
package app.product3

import app.data.entity.MyProductEntity

interface TemplateRepository {
    suspend fun findTemplateById(id: Long): MyProductEntity?
    suspend fun clearTemplates()
    suspend fun findTemplateByName(name: String): MyProductEntity?
    suspend fun updateTemplate(template: MyProductEntity)
    suspend fun listTemplates(userId: String, showAll: Boolean): List<MyProductEntity>
    suspend fun insertTemplate(template: MyProductEntity): Long
}
