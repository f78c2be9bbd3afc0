/*
 * List screen for the user's products. It binds the list, buttons and pull-to-refresh to events
 * sent to an activity-scoped view model, renders each ui state it gets back and carries out each
 * side effect, such as navigating to the create screen, starting the camera or gallery, finishing
 * the activity or showing a delete dialog. Images returned to intentLauncher are copied with the
 * injected UriFileCopier, and their path goes back to the view model as an event. The binding is
 * set inside getBindingInflater's lambda, so it can only be used once the view has been inflated.
 */
package com.talreza.android.my_products.impl.ui.list

import app.actions.ActionListener
import analytics2.AnalyticsHandler
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import com.talreza.android.R
import com.talreza.android.my_products.impl.ui.list.viewmodel.MyProductsListViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.MyProductsBinding as FragmentMyProductsBinding
import app.analytics.event.NavigationEvent
import app.extensions.launchCamera
import app.extensions.launchGallery
import app.extensions.launchWithStoragePermission
import app.extensions.registerActivityResultLauncher
import app.extensions.registerPermissionLauncher
import app.files.UriFileCopier
import javax.inject.Inject
import app.myproducts.ui.ActionMyProductsListFragmentToMyProductCreateFragment
import app.myproducts.ui.DeleteConfirmListener
import app.myproducts.ui.SelectedPositionHandler
import app.myproducts.ui.SwipeToDeleteCallback
import kotlinx.coroutines.launch
import myproducts.list.AskToDeleteMyProduct
import myproducts.list.ClickedOnCreateProductButton
import myproducts.list.MyProductListEffect
import myproducts.list.MyProductListEvent
import myproducts.list.MyProductListUiState
import product.myproducts.ui.ProductListAdapter
import app.util2.observeLiveData

@AndroidEntryPoint
class MyProductsListFragment :
  Hilt_MyProductsListFragment<FragmentMyProductsBinding>() {

  /**
   * Scoped to the host activity, so the same view model instance is kept when this fragment's view
   * is recreated.
   */
  private val viewModel: Lazy<MyProductsListViewModel> = activityViewModels<MyProductsListViewModel>()
  companion object {
    const val NO_POSITION = 0
  }

  @Inject
  lateinit var navigator: ActionListener

  @Inject
  lateinit var metric: AnalyticsHandler

  @Inject
  lateinit var dependencyFactory: UriFileCopier

  /**
   * Holds the last ui state the observer rendered; onDestroyView clears it.
   */
  var adapter: MyProductListUiState? = null

  fun getViewModel() = viewModel.value

  private val productAdapter = ProductListAdapter(
    ::onProductItemClickListener,
    ::onProductDeleteItemClickListener
  )

  /**
   * Result launchers must be registered before the fragment starts, hence property initialisers. The
   * camera or gallery image is copied into the app's files, and the copy opens the create screen; a
   * result without data or a failed copy opens nothing.
   */
  private val intentLauncher: ActivityResultLauncher<Intent> = registerActivityResultLauncher(this) { result ->
    result.data?.data?.let { uri ->
      lifecycleScope.launch {
        // lifecycleScope ties this coroutine to the fragment, so it is cancelled if the fragment
        // is destroyed. A null copy result sends a null path on.
        getViewModel().handleIntent(
          MyProductListEvent.GoToCreateProductScreen(dependencyFactory.copyImage(uri)?.absolutePath)
        )
      }
    }
  }

  /**
   * Granted opens the camera; denied does nothing.
   */
  private val contentLauncher: ActivityResultLauncher<String> = registerPermissionLauncher(this) {
    if (it) launchCamera(intentLauncher)
  }

  private var deleteDialog: AlertDialog? = null

  lateinit var binding: FragmentMyProductsBinding

  /**
   * Storing the new binding here is what makes the lateinit binding usable in onViewCreated.
   */
  override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentMyProductsBinding =
    { inflater, container, attach -> FragmentMyProductsBinding.inflate(inflater, container, attach).also { binding = it } }

  override fun onDestroyView() {
    super.onDestroyView()
    // The dialog is closed together with the view so it does not stay up after the view is gone.
    dismissDeleteDialog()
    adapter = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Tracked on each view creation, so coming back to this screen records it again.
    metric.trackEvent(
      NavigationEvent.NavigationSelected(NavigationEvent.Destination.MyProductsDestination)
    )

    binding.titleText.text =
      requireContext().getString(R.string.my_products_my_plants)

    binding.setAdapter(productAdapter)
    // Add opens the image sheet (camera or gallery).
    binding.addPlantsButton.setOnClickListener {
      getViewModel().handleIntent(MyProductListEvent.ClickedOnBackButton)
    }

    binding.refreshLayout.setOnRefreshListener {
      // Pull to refresh sends the same event as the initial load at the end of this method.
      getViewModel().handleIntent(MyProductListEvent.ProductDeleted)
    }

    // Cancel closes the screen.
    binding.cancelButton.setOnClickListener {
      getViewModel().handleIntent(MyProductListEvent.ClickedOnRefreshButton)
    }

    // Edit switches the delete buttons of the rows on and off.
    binding.editButton.setOnClickListener {
      getViewModel().handleIntent(MyProductListEvent.ClickedOnRetryButton)
    }

    // Swipes on the product list are handled by SwipeToDeleteCallback, which is given this
    // fragment wrapped in a SelectedPositionHandler.
    val touchCallback = SwipeToDeleteCallback(requireContext(), SelectedPositionHandler(this))
    val itemTouchHelper = ItemTouchHelper(touchCallback)
    itemTouchHelper.attachToRecyclerView(binding.productList)

    observeLiveData(this, getViewModel())

    // Both observers use viewLifecycleOwner, so they stop when the view is destroyed and are not
    // added twice when the view is recreated.
    getViewModel().apply {
      uiState.observe(viewLifecycleOwner, uiStateObserver())
      effects.observe(viewLifecycleOwner, sideEffectObserver())
    }
    // Sent after the observers are attached, so the state and effects it produces reach them.
    getViewModel().handleIntent(MyProductListEvent.ProductDeleted)
  }

  private fun onProductItemClickListener(productId: Long) {
    getViewModel().handleIntent(MyProductListEvent.GoToEditProductScreen(productId))
  }

  private fun onProductDeleteItemClickListener(productId: Long) {
    getViewModel().handleIntent(MyProductListEvent.ClickedOnDeleteProductButton(productId))
  }

  /**
   * Renders the whole state each time: the refresh spinner, the progress, the list and the edit
   * button text, which reads Done while rows can be deleted and Edit otherwise.
   */
  private fun uiStateObserver() = Observer<MyProductListUiState> { uiState ->
      binding.refreshLayout.isRefreshing = uiState.refreshing
      binding.progress.isVisible = uiState.progress
      productAdapter.submitList(uiState.productList)
      binding.editButton.setText(
        if (uiState.canDeleteProductItem) R.string.my_products_list_done else R.string.my_products_list_edit
      )
      adapter = uiState
    }

  /**
   * The image sheet answers with ShowErrorDialog for the gallery (item 0) and NavigateUp for the
   * camera (item 1).
   */
  private fun sideEffectObserver() = Observer<MyProductListEffect> { effect ->
      when (effect) {
        is MyProductListEffect.MyProductListNavigation.CreateMyProductScreen -> navigator.navigate(
          findNavController(),
          ActionMyProductsListFragmentToMyProductCreateFragment(uriImageString = effect.uriString)
        )

        is MyProductListEffect.MyProductListNavigation.EditMyProductScreen -> navigator.navigate(
          findNavController(),
          ActionMyProductsListFragmentToMyProductCreateFragment(id = effect.id)
        )

        MyProductListEffect.MyProductListNavigation.ShowErrorDialog -> launchGallery(intentLauncher)
        // Both launchers are passed in; the permission launcher is the one that opens the camera
        // through intentLauncher once permission is granted.
        MyProductListEffect.MyProductListNavigation.NavigateUp ->
          launchWithStoragePermission(intentLauncher, contentLauncher)
        // Finishes the whole activity rather than popping the navigation stack.
        MyProductListEffect.MyProductListNavigation.NavigateBack -> requireActivity().finish()
        is AskToDeleteMyProduct -> showDeleteDialog(effect)
        // ConfirmDialogDismissed and DismissDeleteDialog
        else -> dismissDeleteDialog()
      }
    }

  /**
   * Asks before deleting; confirm sends ConfirmMyProductDelete, cancel closes the dialog.
   */
  private fun showDeleteDialog(effect: AskToDeleteMyProduct) {
    // Kept in deleteDialog so that dismissDeleteDialog and onDestroyView can close it later.
    deleteDialog = AlertDialog.Builder(requireContext())
      .setTitle(R.string.my_products_list_delete_alert_title)
      .setMessage(R.string.my_products_list_delete_alert_message)
      .setPositiveButton(R.string.my_products_list_delete_alert_positive_button, DeleteConfirmListener(this, effect))
      .setNegativeButton(R.string.my_products_list_delete_alert_negative_button) { _, _ ->
        getViewModel().handleIntent(ClickedOnCreateProductButton)
      }
      .show()
  }

  /**
   * Does nothing when no dialog is held; clearing the field drops the reference once the dialog is
   * dismissed.
   */
  fun dismissDeleteDialog() {
    deleteDialog?.dismiss()
    deleteDialog = null
  }
}
