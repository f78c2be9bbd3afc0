/*
 * Serves every product read and search straight from ProductCache, while a refresh pulls data from
 * ProductRemoteSource and writes it into that cache. Construction starts one refresh in the
 * background. Later refresh calls either run another or wait for the running one. A shared
 * RefreshState flow lets callers see which case applies. Each refresh step reads the cache's
 * latest entry of its kind and hands it to the remote source, in the fixed order categories, image
 * products, then cover products.
 */
package app.product.repository

import extensions.getSuccessOrNull
import app.product.cache.ProductCache
import product.data.remote.ProductRemoteSource
import com.talreza.android.base.model.CoverProduct
import com.talreza.android.base.model.CoverProductCategory
import com.talreza.android.base.model.ImageProduct
import com.talreza.android.base.model.ImageProductCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import result.Result

/**
 * 상품 리포지토리의 기본 구현입니다.
 *
 * 상품 조회와 검색은 [ProductCache]에서 처리하고, 새로고침 시 [ProductRemoteSource]에서
 * 가져온 데이터를 [ProductCache]에 저장합니다. 네트워크 작업이 실패해도 캐시된 데이터를
 * 사용할 수 있습니다.
 */
class DefaultProductRepository(
    private val cache: ProductCache,
    private val remoteSource: ProductRemoteSource
) : ProductRepository {

    /**
     * Starts as NOT_STARTED; only refreshInternal changes it, to IN_PROGRESS and then COMPLETED,
     * even when a step throws.
     */
    private val state = MutableStateFlow(RefreshState.NOT_STARTED)

    init {
        // Runs in GlobalScope, so this first refresh is not tied to any caller's lifecycle and is
        // not cancelled along with one.
        GlobalScope.launch(Dispatchers.IO) {
            refreshInternal()
        }
    }

    override suspend fun getImageProducts(page: Int) : Result<List<ImageProduct>> {
        return cache.getNewlyAddedImageProducts(page)
    }

    override suspend fun getCoverProductCategories(page: Int): Result<List<CoverProductCategory>> {
        return cache.getCoverCategories(page)
    }

    override suspend fun searchImageProducts(
        query: String,
        page: Int
    ): Result<List<ImageProduct>> {
        // Trims both ends and collapses each run of whitespace to a single space; for example, "
        // red   mug " becomes "red mug".
        val formattedQuery = query.trim().replace(whitespacePattern, " ")
        return cache.searchImageProducts(formattedQuery, page)
    }

    override suspend fun getImageProductCategories(page: Int): Result<List<ImageProductCategory>> {
        return cache.getMainImageCategories(page)
    }

    override suspend fun getImageProductsByCategory(category: ImageProductCategory, page: Int): Result<List<ImageProduct>> {
        return cache.getImageProducts(category, page)
    }

    override suspend fun getImageSubcategories(
        category: ImageProductCategory,
        page: Int
    ): Result<List<ImageProductCategory>> {
        return cache.getImageSubcategories(category, page)
    }

    override suspend fun refresh() {
        withContext(Dispatchers.IO) {
            // 이미 새로고침이 진행 중이면 중복 실행하지 않고 완료될 때까지 기다린다.
            if (state.value == RefreshState.IN_PROGRESS) {
                // Polls in 250 ms steps, so a caller arriving mid-refresh returns once the state
                // leaves IN_PROGRESS, without starting another refresh.
                delay(timeMillis = 250L)
                while (state.value == RefreshState.IN_PROGRESS) delay(timeMillis = 250L)
                return@withContext
            }
            refreshInternal()
        }
    }

    override suspend fun getCoverProducts(
        category: CoverProductCategory,
        page: Int
    ): Result<List<CoverProduct>> {
        return cache.getCoverProducts(category, page)
    }

    private suspend fun refreshInternal() {
        // On a MutableStateFlow, tryEmit always succeeds and simply sets the current value.
        state.tryEmit(RefreshState.IN_PROGRESS)
        try {
            refreshCategories()
            refreshImageProducts()
            refreshCoverProducts()
        } finally {
            // Setting COMPLETED in finally means an exception in any step still ends the
            // IN_PROGRESS state, so polling callers of refresh can return.
            state.tryEmit(RefreshState.COMPLETED)
        }
    }

    private suspend fun refreshCategories() {
        // If getSuccessOrNull yields null, that null is still passed to the remote source; a null
        // remote result skips the save.
        val productCategory = cache.latestCategory().getSuccessOrNull()
        remoteSource.getProductCategories(productCategory).getSuccessOrNull()
            ?.let { categories -> cache.saveCategories(categories) }
    }

    private suspend fun refreshCoverProducts() {
        val coverProduct = cache.latestCoverProducts().getSuccessOrNull()
        remoteSource.getCoverProducts(coverProduct).getSuccessOrNull()
            ?.let { coverProducts -> cache.saveProducts(coverProducts) }
    }

    private suspend fun refreshImageProducts() {
        val imageProduct = cache.latestImageProduct().getSuccessOrNull()
        remoteSource.getImageProducts(imageProduct).getSuccessOrNull()
            ?.let { imageProducts -> cache.saveProducts(imageProducts) }
    }

    /**
     * COMPLETED stays set after the first run, and refresh checks only for IN_PROGRESS, so it
     * treats COMPLETED like NOT_STARTED.
     */
    enum class RefreshState {
        NOT_STARTED,
        IN_PROGRESS,
        COMPLETED
    }

    companion object {
        /**
         * Matches one or more whitespace characters of any kind, including tabs and newlines.
         */
        private val whitespacePattern = "\\s+".toRegex()
    }
}
