package catalog

import com.talreza.android.base.model.ProductCategory

/**
 * Looks up catalogue categories by id (billing chain, category names). Blocking: callers are
 * bindings and billing checks that need the answer at once.
 */
interface TextResolver {
    fun findCategory(id: String): ProductCategory?

    fun resolveCategory(id: String?): ProductCategory? = id?.let { findCategory(it) }

    fun get(id: String?): ProductCategory? = resolveCategory(id)
}
