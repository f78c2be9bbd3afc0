/*
 * Shows the terms agreement, passes checkbox changes to the view model, and enables the accept
 * button from its state. Both buttons and the view model's one-shot navigation events end the
 * screen the same way: they report a fragment result, then pop the navigation stack.
 */
package com.talreza.android.my_products.impl.ui.accept_terms

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.talreza.android.R
import app.ui.binding.AcceptTermsBinding as FragmentAcceptTermsBinding
import com.talreza.android.my_products.impl.ui.accept_terms.viewmodel.AcceptTermsViewModel
import dagger.hilt.android.AndroidEntryPoint
import terms.ui.AcceptTermsUiState
import terms.ui.TermsAction
import terms.ui.TermsEffect

@AndroidEntryPoint
class AcceptTermsFragment :
    Hilt_AcceptTermsFragment<FragmentAcceptTermsBinding>() {

    lateinit var binding: FragmentAcceptTermsBinding

    /**
     * The returned lambda stores the inflated binding in binding as a side effect, so binding can
     * be used only after this inflater has run.
     */
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentAcceptTermsBinding =
        { inflater, container, attach -> FragmentAcceptTermsBinding.inflate(inflater, container, attach).also { binding = it } }

    internal val viewModel: AcceptTermsViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val htmlString = getString(R.string.my_product_accept_terms_agreement_text)
        // Flag 0 is the legacy HTML mode, so markup in the string resource is rendered as styled
        // text.
        binding.agreementText.text = Html.fromHtml(htmlString, 0)
        binding.acceptCheckBox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.handleEvent(TermsAction.ClickedOnAgreementCheckbox(isChecked))
        }

        binding.cancelButton.setOnClickListener {
            setResultAndClose(false)
        }

        binding.acceptButton.setOnClickListener {
            setResultAndClose(true)
        }

        // Both observers are bound to viewLifecycleOwner, so they stop with the view and never
        // write to a destroyed binding.
        viewModel.stateLiveData.observe(viewLifecycleOwner, ::setState)
        viewModel.events.observe(viewLifecycleOwner, ::onAcceptTermsEvent)
    }

    private fun onAcceptTermsEvent(event: TermsEffect) {
        when (event) {
            is TermsEffect.Navigation.OpenPreviousScreen -> setResultAndClose(false)
            is TermsEffect.Navigation.OpenNextScreen -> setResultAndClose(true)
        }
    }

    private fun setState(viewState: AcceptTermsUiState) {
        binding.acceptButton.isEnabled = viewState.areTermsAccepted
    }

    /**
     * Every exit uses AE_ACCEPT_TERMS_KEY. The boolean is true from accept or OpenNextScreen, and
     * false from cancel or OpenPreviousScreen. The result is set before popping, so the listener
     * has it when this screen closes.
     */
    private fun setResultAndClose(proceedToSave: Boolean) {
        setFragmentResult(
            AE_ACCEPT_TERMS_KEY, bundleOf(
                ACCEPTED_TO_SAVE_PRODUCT_KEY to proceedToSave
            )
        )

        findNavController().popBackStack()
    }

    companion object {
        const val ACCEPTED_TO_SAVE_PRODUCT_KEY = "PROCEED_TO_SAVE_PRODUCT"
        const val AE_ACCEPT_TERMS_KEY = "ACCEPT_TERMS_KEY"
    }
}
