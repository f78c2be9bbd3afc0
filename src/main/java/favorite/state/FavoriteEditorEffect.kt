/*
 * One-off effects for the product info screen: open it for a given product, dismiss it, or go
 * back.
 */
package favorite.state

import com.talreza.android.base.model.ImageProduct

sealed interface FavoriteEditorEffect {
  sealed interface ProductInfoEffect : FavoriteEditorEffect {
    data class ProductInfoScreen(val value: ImageProduct) : ProductInfoEffect

    object ProductInfoDismissEffect : ProductInfoEffect

    object ProductInfoBackEffect : ProductInfoEffect
  }
}
