/*
 * A single Observer class serves several screens. Each public constructor fixes a kind from 0 to 6
 * and stores a pair of objects, and onChanged casts them back by that kind. Kind 0 turns each
 * emitted DialogConfig into a shown MaterialDialog and writes it into a shared Ref. The other
 * kinds forward the emission to fragment or view model methods, and some of them read the emitted
 * value. The casts of the emitted value depend on the observed LiveData carrying the matching
 * type.
 */
package app.dialog2

import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.design.DesignListAdapter
import app.editor.util.anyNotNull
import app.extensions.initDismissCallback
import app.editor2.EditorTask
import app.features.Destination
import app.features.Feature
import app.news.ReviewInfoCallback
import app.support.AppUtils
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.callbacks.onDismiss
import com.afollestad.materialdialogs.callbacks.onPreShow
import com.afollestad.materialdialogs.callbacks.onShow
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.input.input
import com.afollestad.materialdialogs.list.listItems
import com.talreza.android.R
import com.talreza.android.base.model.ImageProduct
import com.talreza.android.design.ui.DesignFragment
import com.talreza.android.my_products.impl.ui.create.MyProductCreateFragment
import com.talreza.android.news.ui.NewsFragment
import com.talreza.android.news.ui.NewsViewModel
import app.product.binding.ProductDetailBaseBinding
import app.product.binding.ProductEditorHeaderBinding
import com.talreza.android.product.ui.detail.ProductDetailFragment
import com.talreza.android.product.ui.header.ProductCategoryHeaderFragment
import binding.SubscriptionBinding
import com.talreza.android.subscription.ui.EditorSubscriptionViewModel
import com.talreza.android.subscription.ui.SubscriptionFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Observer shared by several screens; [kind] selects which reaction runs for an emitted value.
 */
class ViewEventObserver private constructor(
	private val kind: Int,
	private val target: Any,
	private val argument: Any,
) : Observer<Any?> {

	/**
	 * Kind 0 rewrites the Ref on every emission, so any holder of the same Ref sees the most
	 * recently built dialog.
	 */
	constructor(dialog: Ref.ObjectRef<MaterialDialog?>, fragment: Fragment) : this(0, dialog, fragment)

	/**
	 * Kind 1 ignores the emitted value, so every emission retries opening the design creator.
	 */
	constructor(fragment: DesignFragment, adapter: DesignListAdapter) : this(1, fragment, adapter)

	internal constructor(fragment: MyProductCreateFragment, viewModel: EditorSubscriptionViewModel) : this(2, fragment, viewModel)

	constructor(viewModel: NewsViewModel, fragment: NewsFragment) : this(3, viewModel, fragment)

	constructor(fragment: ProductDetailFragment, binding: ProductDetailBaseBinding) : this(4, fragment, binding)

	constructor(binding: ProductEditorHeaderBinding, fragment: ProductCategoryHeaderFragment) : this(5, binding, fragment)

	constructor(binding: SubscriptionBinding, fragment: SubscriptionFragment) : this(6, binding, fragment)

	/**
	 * Each branch casts blindly, so a value or stored object of another type throws
	 * ClassCastException.
	 */
	override fun onChanged(value: Any?) {
		when (kind) {
			0 -> {
				@Suppress("UNCHECKED_CAST")
				val dialog = target as Ref.ObjectRef<MaterialDialog?>
				val fragment = argument as Fragment
				// The previous dialog reference is replaced, even with null when there is no context
				dialog.element = when (val config = value as DialogConfig) {
					is DialogConfig.AlertConfig -> {
						fragment.context?.let { context ->
							MaterialDialog(context, ModalDialog).apply {
								if (anyNotNull(config.titleStringRes, config.title)) {
									title(config.titleStringRes, config.title)
								}
								if (anyNotNull(config.messageStringRes, config.message)) {
									message(config.messageStringRes, config.message)
								}
								// The positive callback is passed to anyNotNull together with the
								// labels, and it is invoked only when non-null.
								if (anyNotNull(config.positiveStringRes, config.positiveText, config.positiveCallback)) {
									positiveButton(config.positiveStringRes, config.positiveText) {
										config.positiveCallback?.invoke()
									}
								}
								if (anyNotNull(config.negativeStringRes, config.negativeText, config.negativeCallback)) {
									negativeButton(config.negativeStringRes, config.negativeText) {
										config.negativeCallback?.invoke()
									}
								}
								// Only the alert variant registers a dismiss callback; the bottom
								// sheet, input and progress dialogs register none.
								onDismiss(config.initDismissCallback())
								show()
							}
						}
					}
					is DialogConfig.BottomSheetConfig -> {
						fragment.context?.let { context ->
							MaterialDialog(context, BottomSheet(LayoutMode.WRAP_CONTENT)).apply {
								if (anyNotNull(config.titleStringRes, config.title)) {
									title(config.titleStringRes, config.title)
								}
								if (anyNotNull(config.messageStringRes, config.message)) {
									message(config.messageStringRes, config.message)
								}
								if (anyNotNull(config.itemsArrayRes, config.items, config.selectionCallback)) {
									// Only the selected index reaches selectionCallback; the
									// dialog and item text are discarded.
									listItems(config.itemsArrayRes, config.items) { _, index, _ ->
										config.selectionCallback?.invoke(index)
									}
								}
								show()
							}
						}
					}
					is DialogConfig.InputConfig -> {
						fragment.context?.let { context ->
							MaterialDialog(context, ModalDialog).apply {
								if (anyNotNull(config.titleStringRes, config.title)) {
									title(config.titleStringRes, config.title)
								}
								if (anyNotNull(config.positiveStringRes, config.positiveText)) {
									// The buttons get no handlers here, so the entered text is
									// delivered only through the input lambda below.
									positiveButton(config.positiveStringRes, config.positiveText)
								}
								if (anyNotNull(config.negativeStringRes, config.negativeText)) {
									negativeButton(config.negativeStringRes, config.negativeText)
								}
								onPreShow {
									// The soft input mode is set in onPreShow, when the window
									// exists, so the keyboard is shown as the dialog opens.
									window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
								}
								show()
								// If inputCallback is null, the entered text is converted but
								// dropped.
								input(prefill = config.prefillText) { _, text ->
									config.inputCallback?.invoke(text.toString())
								}
							}
						}
					}
					is DialogConfig.ProgressConfig -> {
						fragment.context?.let { context ->
							MaterialDialog(context, ModalDialog).apply {
								customView(R.layout.view_progress)
								// With both cancel paths disabled, back presses and outside
								// touches cannot close it. It stays open until code dismisses it,
								// for example through the Ref.
								cancelOnTouchOutside(false)
								cancelable(false)
								// A transparent background and, on show, a zero dim amount leave
								// only the progress layout visible over the screen.
								view.setBackgroundColor(ContextCompat.getColor(this.context, R.color.transparent))
								onShow {
									window?.setDimAmount(0f)
								}
								onPreShow {
									// config.onShow runs from the pre-show callback, before the
									// window is displayed.
									config.onShow?.invoke()
								}
								show()
							}
						}
					}
				}
			}
			1 -> {
				val fragment = target as DesignFragment
				val adapter = argument as DesignListAdapter
				// The adapter's current item count is passed with the feature and destination, and
				// openDesignCreator is deferred in a lambda for runIfFeatureAvailable to call.
				AppUtils.runIfFeatureAvailable(
					fragment.viewModel,
					Feature.CreateDesign2D,
					adapter.itemCount,
					Destination.DESIGNS,
					{ fragment.openDesignCreator() },
				)
			}
			2 -> {
				val fragment = target as MyProductCreateFragment
				val viewModel = argument as EditorSubscriptionViewModel
				// lifecycleScope cancels the coroutine when the fragment's lifecycle is destroyed.
				fragment.lifecycleScope.launch {
					fragment.onSubscriptionChanged(viewModel)
				}
			}
			3 -> {
				val viewModel = target as NewsViewModel
				val fragment = argument as NewsFragment
				// requireContext throws IllegalStateException if the fragment is not attached when
				// the value arrives.
				fragment.requireContext().let { context ->
					viewModel.reviewDelegate
						.requestInAppReview(
							context = context,
							completion = ReviewInfoCallback(
								fragment = fragment,
								viewModel = viewModel
							)
						)
				}
			}
			4 -> {
				val fragment = target as ProductDetailFragment
				val binding = argument as ProductDetailBaseBinding
				// Only kind 4 requires the emitted value to be an ImageProduct; the fragment and
				// binding go into the EditorTask.
				val product = value as ImageProduct
				fragment.productViewModel.billingDelegate
					.runIfPaidProduct(product, EditorTask(
						fragment = fragment,
						binding = binding,
					))
			}
			5 -> {
				val binding = target as ProductEditorHeaderBinding
				val fragment = argument as ProductCategoryHeaderFragment
				// The current query is searched again only while the search grid is visible;
				// otherwise the emission does nothing.
				if (binding.productSearchGridInclude.productSearchGrid.isVisible) {
					fragment.productSearchViewModel.searchCurrentQuery()
				}
			}
			else -> {
				// Only kind 6 reaches this branch, because the constructors produce no other
				// values. The nullable String is passed as a format argument to the error prefix
				// string.
				val binding = target as SubscriptionBinding
				val fragment = argument as SubscriptionFragment
				val message = value as String?
				AppUtils.showSnackbar(
					binding.root,
					fragment.requireContext().getString(
						R.string.error_message_prefix,
						message,
					)
				)
			}
		}
	}
}
