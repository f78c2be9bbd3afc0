/*
 * Observer that a SubscriptionFragment uses for two kinds of value. Kind 0 takes a Boolean, runs
 * postAction(true), sets the editor loading state to that Boolean and dismisses. Any other kind
 * takes a StoreProduct and buys it through the RevenueCat Purchases SDK: it looks in the current
 * offering for a package with the same product id, buys that package or otherwise the bare
 * product, and passes the outcome to subscriptionViewModel.setResult. Both SDK callbacks are
 * wrapped in suspendCoroutine, so the lookup finishes before the purchase starts, all inside the
 * fragment's lifecycleScope.
 */
package subscription.viewmodel.jobs

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.talreza.android.subscription.ui.SubscriptionFragment
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.purchaseWith
import kotlinx.coroutines.launch
import purchase.PurchaseTransactionResult
import result.Result
import app.billing.PurchasesException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SubscriptionFragmentObserver(
    private val fragment: SubscriptionFragment,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        with(fragment) {
            when (kind) {
                0 -> {
                    // The cast throws if a kind-0 observer receives anything other than a non-null
                    // Boolean.
                    val byRestoredProSub = value as Boolean
                    postAction(true)
                    editorViewModel.setLoading(byRestoredProSub)
                    dismiss()
                }
                else -> {
                    // Likewise, any value that is not a non-null StoreProduct throws here.
                    val storeProduct = value as StoreProduct
                    // With no attached activity nothing is launched, because
                    // PurchaseParams.Builder needs the activity.
                    activity?.let { activity ->
                        lifecycleScope.launch {
                            var packageToPurchase: Package? = null

                            // Both callbacks resume with true. A failed offerings fetch is
                            // therefore not reported; it only leaves packageToPurchase null, so
                            // the purchase below uses the StoreProduct directly.
                            suspendCoroutine<Boolean> { cont ->
                                Purchases.sharedInstance.getOfferingsWith(
                                    onError = { _ -> cont.resume(true) },
                                    onSuccess = { offerings ->
                                        packageToPurchase =
                                            offerings.current?.availablePackages?.firstOrNull { `package` ->
                                                `package`.product.id == storeProduct.id
                                            }
                                        cont.resume(true)
                                    }
                                )
                            }

                            // A user cancellation becomes Result.Loading, not an error. Other
                            // failures are wrapped in PurchasesException, and success carries the
                            // transaction and customer info.
                            val purchaseResult: Result<PurchaseTransactionResult> =
                                suspendCoroutine { cont ->
                                    val purchaseParams =
                                        packageToPurchase
                                            ?.let { PurchaseParams.Builder(activity, it) }
                                            ?.build()
                                            ?: PurchaseParams.Builder(
                                                activity,
                                                storeProduct
                                            ).build()
                                    Purchases.sharedInstance.purchaseWith(
                                        purchaseParams = purchaseParams,
                                        onError = { error, userCancelled ->
                                            cont.resume(
                                                if (userCancelled) Result.Loading else Result.Error(
                                                    PurchasesException(error)
                                                )
                                            )
                                        },
                                        onSuccess = { transaction, customerInfo ->
                                            cont.resume(
                                                Result.Success(
                                                    PurchaseTransactionResult(
                                                        (transaction),
                                                        (customerInfo)
                                                    )
                                                )
                                            )
                                        }
                                    )
                                }
                            // Reached only after the purchase callback has resumed the coroutine;
                            // the product id is sent along with the result.
                            subscriptionViewModel.setResult(purchaseResult, storeProduct.id)
                        }
                    }
                }
            }
        }
    }
}
