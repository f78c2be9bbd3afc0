/*
 * Wires a back-press callback that starts enabled and asks the view model to set processing with
 * cancel false. Panel events from either a SlidingPaneLayout or a SlidingUpPanelLayout switch it
 * on or off. Opening a pane enables it, closing one disables it, and a sliding-up state change
 * copies the view model's processing flag.
 */
package app.producteditor

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import com.talreza.android.product.ui.ProductsEditorViewModel
import com.sothree.slidinguppanel.SlidingUpPanelLayout

class ProductsEditorBackCallback private constructor(
	val viewModel: ProductsEditorViewModel,
) : OnBackPressedCallback(true), SlidingPaneLayout.PanelSlideListener, SlidingUpPanelLayout.PanelSlideListener {

	constructor(
		viewModel: ProductsEditorViewModel,
		layout: SlidingPaneLayout?,
	) : this(
		viewModel = viewModel,
	) {
		// With a null layout, no listener is attached and the callback stays enabled.
		layout?.addPanelSlideListener(this)
	}

	constructor(
		viewModel: ProductsEditorViewModel,
		layout: SlidingUpPanelLayout?,
	) : this(
		viewModel = viewModel,
	) {
		layout?.addPanelSlideListener(this)
	}

	/**
	 * handleOnBackPressed returns Unit, so setProcessing must also return Unit for this expression
	 * body to compile.
	 */
	override fun handleOnBackPressed() = viewModel.setProcessing(cancel = false)

	override fun onPanelSlide(panel: View, slideOffset: Float) = Unit

	override fun onPanelOpened(panel: View) {
		isEnabled = true
	}

	override fun onPanelStateChanged(
		view: View,
		previousState: SlidingUpPanelLayout.PanelState,
		newState: SlidingUpPanelLayout.PanelState,
	) {
		// Every state transition re-reads isProcessing, whatever the previous and new states are.
		isEnabled = viewModel.isProcessing()
	}

	/**
	 * Once disabled, the dispatcher skips this callback and passes back presses to the next
	 * enabled one.
	 */
	override fun onPanelClosed(panel: View) {
		isEnabled = false
	}
}
