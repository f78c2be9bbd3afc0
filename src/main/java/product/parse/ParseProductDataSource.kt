/*
 * Fetches cover images, plain images and image categories from Parse and turns them into domain
 * results. Each method repeats one loop: it builds a query ordered by updatedAt, optionally
 * narrowed to records updated since a given item, and pages through it 1000 at a time until a page
 * comes back empty. The accumulated Parse objects then go to AppUtils.mapToResult with a per-item
 * converter. Any throwable is logged, reported through the analytics handler and returned as
 * Result.Error rather than rethrown.
 */
package product.parse

import extensions.logThrowable
import app.parse.coroutines.awaitFind
import app.product2.ProductMapper
import app.support.AppUtils
import com.talreza.android.base.model.CoverProduct
import com.talreza.android.base.model.ImageProduct
import com.talreza.android.base.model.ProductCategory
import com.talreza.android.base.parse.model.ParseImage
import com.talreza.android.base.parse.model.ParseImageCategory
import com.parse.ParseObject
import com.parse.ParseQuery
import analytics2.AnalyticsHandler
import product.data.remote.ProductRemoteSource
import result.Result

class ParseProductDataSource(
    private val errorReporter: AnalyticsHandler,
    private val mapper: ProductMapper,
) : ProductRemoteSource {
    /**
     * Registers the Parse subclasses when the source is constructed, before any query on them, so
     * results come back as ParseImage and ParseImageCategory.
     */
    init {
        ParseObject.registerSubclass(ParseImage::class.java)
        ParseObject.registerSubclass(ParseImageCategory::class.java)
    }

    override suspend fun getCoverProducts(product: CoverProduct?): Result<List<CoverProduct>> {
        val list = mutableListOf<ParseImage>()
        return try {
            // Fetch page by page until an empty page comes back
            do {
                // The skip equals the number of rows gathered so far. For example, 2300 matches
                // yield pages of 1000, 1000 and 300, and then an empty page at skip 2300, for four
                // queries in all.
                val coverQ = ParseQuery.getQuery(ParseImage::class.java)
                    .setLimit(1000)
                    .setSkip(list.size)
                // With a reference product, only records whose updatedAt is at or after its
                // timestamp are fetched, so that boundary record itself comes back again; with
                // null, every matching record is fetched.
                if (product != null)
                    coverQ.whereGreaterThanOrEqualTo("updatedAt", product.updatedAt)
                // Keeps only images whose category has texture set to true; getImageProducts uses
                // the opposite filter.
                val texQ = ParseQuery.getQuery(ParseImageCategory::class.java)
                    .whereEqualTo("texture", true)
                // Ascending updatedAt gives the skip offsets one fixed order to walk across pages.
                coverQ
                    .whereMatchesQuery("category", texQ)
                    .addAscendingOrder("updatedAt")
                val page = coverQ.awaitFind()
                list.addAll(page)
            } while (page.isNotEmpty())

            // The mapping runs only after the loop has ended, so a failure on any page discards
            // every earlier page.
            AppUtils.mapToResult(errorReporter, list) { mapper.parseToCover(it) }
        } catch (e: Throwable) {
            logThrowable(e)
            errorReporter.reportError(e)
            Result.Error(e)
        }
    }

    override suspend fun getImageProducts(product: ImageProduct?): Result<List<ImageProduct>> {
        val list = mutableListOf<ParseImage>()
        return try {
            // Fetch page by page until an empty page comes back
            do {
                val coverQ = ParseQuery.getQuery(ParseImage::class.java)
                    .setLimit(1000)
                    .setSkip(list.size)
                if (product != null)
                    coverQ.whereGreaterThanOrEqualTo("updatedAt", product.updatedAt)
                val texQ = ParseQuery.getQuery(ParseImageCategory::class.java)
                    .whereNotEqualTo("texture", true)
                coverQ
                    .whereMatchesQuery("category", texQ)
                    .addAscendingOrder("updatedAt")
                val page = coverQ.awaitFind()
                list.addAll(page)
            } while (page.isNotEmpty())

            AppUtils.mapToResult(errorReporter, list) { mapper.parseToImage(it) }
        } catch (e: Throwable) {
            logThrowable(e)
            errorReporter.reportError(e)
            Result.Error(e)
        }
    }

    override suspend fun getProductCategories(category: ProductCategory?): Result<List<ProductCategory>> {
        val list = mutableListOf<ParseImageCategory>()

        return try {
            // Fetch page by page until an empty page comes back
            do {
                val categoryQ = ParseQuery.getQuery(ParseImageCategory::class.java)
                    .setLimit(1000)
                    .setSkip(list.size)
                // Same incremental filter as for images, using the category's own updatedAt.
                if (category != null)
                    categoryQ.whereGreaterThanOrEqualTo("updatedAt", category.updatedAt)
                categoryQ.addAscendingOrder("updatedAt")
                val page = categoryQ.awaitFind()
                list.addAll(page)
            } while (page.isNotEmpty())

            // Categories convert themselves through toProductCategory instead of going through the
            // mapper.
            AppUtils.mapToResult(errorReporter, list) { it.toProductCategory() }
        } catch (e: Throwable) {
            logThrowable(e)
            errorReporter.reportError(e)
            Result.Error(e)
        }
    }
}
