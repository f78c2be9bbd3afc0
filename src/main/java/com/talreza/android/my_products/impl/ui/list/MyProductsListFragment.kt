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
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import com.talreza.android.R
import com.talreza.android.my_products.impl.ui.list.viewmodel.MyProductsListViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentMyProductsBinding
import app.analytics.event.NavigationEvent
import extensions.registerActivityResultLauncher
import extensions.registerPermissionLauncher
import app.files.UriFileCopier
import javax.inject.Inject
import app.myproducts.ui.SwipeToDeleteCallback
import myproducts.MyProductListEffect
import myproducts.list.MyProductListEvent
import myproducts.list.MyProductListUiState
import product.myproducts.ui.ProductListAdapter
import app.util2.ViewUtils

@AndroidEntryPoint
class MyProductsListFragment :
  FragmentBase<FragmentMyProductsBinding, MyProductsListViewModel>() {

  /**
   * Scoped to the host activity, so the same ViewModel outlives this fragment's view and is shared
   * with other fragments of that activity.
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

  var adapter: MyProductListUiState? = null

  fun getViewModel() = viewModel.value

  /**
   * Created once per fragment instance and kept across view recreation.
   */
  private val productAdapter = ProductListAdapter(
    ::onProductItemClickListener,
    ::onProductDeleteItemClickListener
  )

  /**
   * Result launchers must be registered before the fragment starts, hence property initialisers. A
   * result without data passes a null Uri.
   */
  private val intentLauncher: ActivityResultLauncher<Intent> = registerActivityResultLauncher {
    getViewModel().handleIntent(
      MyProductListEvent.GetGalleryImage(
        it.data?.data
      )
    )
  }

  /**
   * Granted sends CameraPictureCaptured; denied sends GetCameraImage with null.
   */
  private val contentLauncher: ActivityResultLauncher<String> = registerPermissionLauncher {
    if (it) {
      getViewModel().handleIntent(MyProductListEvent.CameraPictureCaptured)
    } else {
      getViewModel().handleIntent(MyProductListEvent.GetCameraImage(null))
    }
  }

  private var progressDialog: AlertDialog? = null

  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentMyProductsBinding =
    FragmentMyProductsBinding::inflate

  override fun onDestroyView() {
    super.onDestroyView()
    // Dismissing here keeps the dialog from outliving the view.
    dismissProgressDialog()
    adapter = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Tracked on every view creation, including a return from the back stack.
    metric.trackEvent(
      NavigationEvent.NavigationSelected(NavigationEvent.Destination.MyProductsDestination)
    )

    binding.titleText.text =
      requireContext().getString(R.string.my_products_my_plants)

    binding.adapter = productAdapter
    binding.addPlantsButton.setOnClickListener {
      getViewModel().handleIntent(MyProductListEvent.AddNewProductButtonClicked)
    }

    binding.refreshLayout.setOnRefreshListener {
      getViewModel().handleIntent(MyProductListEvent.RefreshRequested)
    }

    binding.cancelButton.setOnClickListener {
      getViewModel().handleIntent(MyProductListEvent.CancelDeleteButtonClicked)
    }

    binding.editButton.setOnClickListener {
      getViewModel().handleIntent(MyProductListEvent.ProductDeleted)
    }

    val touchCallback = SwipeToDeleteCallback(requireContext()) { position ->
      getViewModel().handleIntent(MyProductListEvent.DeleteSwipedProduct(position))
    }
    // Swipes on the product list report the adapter position to the ViewModel.
    val itemTouchHelper = ItemTouchHelper(touchCallback)
    itemTouchHelper.attachToRecyclerView(binding.productList)

    ViewUtils.observeLiveData(this, getViewModel())

    // Bound to viewLifecycleOwner, so observers are removed in onDestroyView and do not pile up
    // when the view is recreated.
    getViewModel().apply {
      uiState.observe(viewLifecycleOwner, uiStateObserver())
      effects.observe(viewLifecycleOwner, sideEffectObserver())
    }
    // Sent after the observers are attached so the resulting state and effects reach this view.
    getViewModel().handleIntent(MyProductListEvent.ProductDeleted)
  }

  private fun onProductItemClickListener(productId: Long) {
    getViewModel().handleIntent(MyProductListEvent.GoToEditProductScreen(productId))
  }

  private fun onProductDeleteItemClickListener(productId: Long) {
    getViewModel().handleIntent(MyProductListEvent.ClickedOnDeleteProductButton(productId))
  }

  private fun uiStateObserver() = Observer<MyProductListUiState> { uiState ->
      when (uiState.loadingState) {
        Loading -> binding.productsList.showLoading()
        Refreshing -> binding.productsList.showLoading(binding.refreshLayout)
        Idle -> binding.productsList.showLoaderContent()
      }
    }

  private fun sideEffectObserver() = Observer<MyProductListEffect> { effect ->
      when (effect) {
        is MyProductListEffect.ShowProgress -> showProgressDialog()
        is MyProductListEffect.NavigateToProductScreen -> {
          val action = getEditProductDirections(effect.productId).toNavAction()
          navigator.executeAction(action)
        }

        is MyProductListEffect.NavigateToAddPlantScreen -> {
          val action = getStartAddPlantDirections().toNavAction()
          navigator.executeAction(action)
        }

        MyProductListEffect.HideProgress -> dismissProgressDialog()
        MyProductListEffect.ShowErrorToast -> R.string.my_products_activation_error.showToastError()
        is MyProductListEffect.TriggerDelete -> {
          // The effect is turned back into a delete event for the given position.
          getViewModel().handleIntent(
            MyProductListEvent.DeleteSwipedProduct(effect.position)
          )
        }
      }
    }

  private fun showProgressDialog() {
    progressDialog = Dialogs.createProgressDialog(requireContext())
    // Safe calls skip the listener when no negative button is returned.
    progressDialog?.getButton(AlertDialog.BUTTON_NEGATIVE)
      ?.setOnClickListener {
        getViewModel().handleIntent(MyProductListEvent.CancelProgressDialogPressed)
      }
  }

  fun dismissProgressDialog() {
    progressDialog?.dismiss()
    // Clearing the reference makes a second dismiss a no-op.
    progressDialog = null
  }
}
