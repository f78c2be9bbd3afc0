/*
 * Builds the product creation screen. It sends clicks on four controls to
 * CreateOptionClickListener, with indexes 0 to 3 choosing the action. Four view model streams are
 * observed through CreateFragmentObserver, again chosen by index. The paywall loading state and
 * navigation results are tracked through the shared subscription view model. A terms-accepted
 * result from another screen gates saving on feature access. The screen starts only after every
 * observer is attached, when OnInitScreen is sent with the navigation arguments.
 */
package com.talreza.android.my_products.impl.ui.create

import app.actions.ActionListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.talreza.android.R
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics
import com.talreza.android.base.navigation.postAction.PostActionType
import app.ui.binding.CreateMyProductsBinding as FragmentMyProductsCreateBinding
import com.talreza.android.my_products.impl.ui.create.viewmodel.MyProductCreateViewModel
import com.talreza.android.subscription.ui.EditorSubscriptionViewModel
import dagger.hilt.android.AndroidEntryPoint
import extensions.asMutableLiveData
import extensions.logThrowable
import app.features.Destination
import app.features.Feature
import app.features.FeatureException
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.dialog2.ViewEventObserver
import app.editor.ui.FragmentNavigationAction
import productcreate.MyProductCreateAction
import productcreate.MyProductCreateUiState
import app.myproducts.create.CreateFragmentObserver
import app.myproducts.create.CreateOptionClickListener
import app.myproducts.create.MyProductCreateFragmentArgs as MyProductCreateArgs
import app.myproducts.create.NavigationResultsFirstCollector
import app.myproducts.create.NavigationResultsSecondCollector
import productform.PlantNameWatcher

@AndroidEntryPoint
class MyProductCreateFragment : Hilt_MyProductCreateFragment<FragmentMyProductsCreateBinding>() {

    @Inject lateinit var navigation: ActionListener

    /**
     * Scoped to the host activity, so fragments of the same activity share this instance and it
     * outlives this fragment's view.
     */
    val viewModel: MyProductCreateViewModel by activityViewModels()
    private val subscriptionViewModel: EditorSubscriptionViewModel by activityViewModels()
    private val navArgs: MyProductCreateArgs by navArgs()

    /**
     * Cleared in onDestroyView, so it does not outlive the view.
     */
    @JvmField var resultHandler: MyProductCreateUiState? = null
    @JvmField var dialog: AlertDialog? = null

    /**
     * Assigned as a side effect of the inflater lambda below. onViewCreated reads it, so inflation
     * must happen first.
     */
    lateinit var binding: FragmentMyProductsCreateBinding

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentMyProductsCreateBinding =
        { inflater, container, attach -> FragmentMyProductsCreateBinding.inflate(inflater, container, attach).also { binding = it } }

    override fun onDestroyView() {
        super.onDestroyView()
        resultHandler = null
    }

    /**
     * Runs inside the binding's scope, so the view names below resolve on the binding.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        nameInput.label = requireContext().getString(R.string.my_products_create_plant_name)
        nameInput.binding.editText.addTextChangedListener(PlantNameWatcher(this@MyProductCreateFragment))
        categorySelection.label = requireContext().getString(R.string.my_products_create_plant_category)
        // One listener class serves all four controls. The index picks which action runs, so the
        // same numbers must stay matched inside that class.
        cancelButton.setOnClickListener(CreateOptionClickListener(this@MyProductCreateFragment, 0))
        categorySelection.setOnClickListener(CreateOptionClickListener(this@MyProductCreateFragment, 1))
        saveButton.setOnClickListener(CreateOptionClickListener(this@MyProductCreateFragment, 2))
        deleteCard.setOnClickListener(CreateOptionClickListener(this@MyProductCreateFragment, 3))

        // Observers are tied to viewLifecycleOwner, so they detach when the view is destroyed and
        // are added again on recreation.
        viewModel.observeAnalytics().observe(viewLifecycleOwner, CreateFragmentObserver(this@MyProductCreateFragment, 0))

        viewModel.observeEvents().observe(viewLifecycleOwner, CreateFragmentObserver(this@MyProductCreateFragment, 1))

        viewModel.uiState.observe(viewLifecycleOwner, CreateFragmentObserver(this@MyProductCreateFragment, 2))
        viewModel.state.observe(viewLifecycleOwner, CreateFragmentObserver(this@MyProductCreateFragment, 3))
        with(subscriptionViewModel) {
            // This uses the view's lifecycleScope, so collection stops when the view is
            // destroyed and starts again when it is recreated.
            viewLifecycleOwner.lifecycleScope.launch {
                NavigationResultsFirstCollector(this@MyProductCreateFragment, subscriptionViewModel).collect()
            }

            // Within this block, this is the subscription view model.
            loading.observe(viewLifecycleOwner, ViewEventObserver(this@MyProductCreateFragment, this))
        }

        // A result without the flag reads as false and is ignored. The fragment itself is the
        // lifecycle owner, so the listener lives as long as the fragment.
        parentFragmentManager.setFragmentResultListener(ACCEPT_TERMS_KEY, this@MyProductCreateFragment) { _, bundle ->
            val proceedToSaveProduct = bundle.getBoolean(PROCEED_TO_SAVE_PRODUCT)
            if (proceedToSaveProduct) {
                val feature = Feature.MyProducts
                val navFragmentAction = FragmentNavigationAction(this@MyProductCreateFragment)
                val source = Destination.MY_PRODUCTS
                // Runs the action when the feature is available, otherwise keeps it as a post action
                try {
                    // Access is signalled by exceptions. The navigation action runs only when this
                    // call returns normally.
                    viewModel.checkFeatureAccess(feature, -1)
                    navFragmentAction()
                } catch (exception: FeatureException.FeatureError) {
                    logThrowable(exception)
                    // A FeatureError defers the action behind a login, and the deferral is
                    // reported on the analytics stream.
                    viewModel.setPostAction(navFragmentAction, PostActionType.LOGIN_ACCOUNT)
                    viewModel.observeAnalytics().asMutableLiveData().value =
                        PostActionAnalytics(feature.name.value, source.value)
                } catch (exception: FeatureException.FeatureFailure) {
                    logThrowable(exception)
                    // A FeatureFailure defers the action behind a subscription.
                    viewModel.setPostAction(navFragmentAction, PostActionType.SUBSCRIPTION)
                    viewModel.observeEvents().asMutableLiveData().value =
                        PostActionAnalytics(feature.name.value, source.value)
                }
            }
        }

        // Sent last, after every observer and listener above is set up.
        viewModel.handleAction(MyProductCreateAction.OnInitScreen(navArgs.id, navArgs.uriImageString))
    };
    /**
     * Collects the subscription result of the current entry whenever the paywall's loading state changes.
     */
    suspend fun onSubscriptionChanged(viewModel: EditorSubscriptionViewModel) =
        NavigationResultsSecondCollector(this, viewModel).collect()

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
        // This key and the one below must match the keys the terms screen uses to set its result.
        private const val ACCEPT_TERMS_KEY = "ACCEPT_TERMS_KEY"
        private const val PROCEED_TO_SAVE_PRODUCT = "PROCEED_TO_SAVE_PRODUCT"
    }
}
