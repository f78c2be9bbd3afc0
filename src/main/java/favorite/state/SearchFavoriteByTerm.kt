/*
 * Fetches products for a term from myProductsRepository, maps each one with its favorite flag into
 * the favorite list, then clears loading.
 */
package favorite.state

import com.talreza.android.product.ui.favorite.viewmodel.FavoriteEditorListViewModel
import result.Result

internal suspend fun FavoriteEditorListViewModel.searchFavoriteByTerm(term: String) {
    when (val findProductsByCategoryResult = myProductsRepository.getImageProductsByCategory(term)) {
        is Result.Success -> {
            setUiState { current ->
                val list = findProductsByCategoryResult.data.map {
                    val isFavorite = favoriteChecker.isFavorite(it)
                    productMapper.map(it, isFavorite)
                }
                current.copy(favoriteList = list)
            }
        }

        is Result.Error -> { /*Do nothing*/
        }
    }
    // Runs after success and error alike, so loading ends even when the lookup fails and the
    // previous list stays.
    setUiState { current -> current.copy(loading = false) }
}
