/*
 * Declares a gate that runs an ActionCallback only when a feature rule or a product's billing
 * allows it. It also exposes the analytics events raised when the gate redirects instead.
 */
package favorite.model

import androidx.lifecycle.LiveData
import app.features.Destination
import app.features.Feature
import app.postaction.ActionCallback
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics
import com.talreza.android.base.model.Product

interface ProductActionHandler {
    fun checkFeatureAndRun(
        feature: Feature,
        rule: Int = -1,
        source: Destination,
        block: ActionCallback
    )
    fun runIfPaidProduct(product: Product, block: ActionCallback)
    val loginAnalytics: LiveData<PostActionAnalytics>
    val subscriptionAnalytics: LiveData<PostActionAnalytics>
}
