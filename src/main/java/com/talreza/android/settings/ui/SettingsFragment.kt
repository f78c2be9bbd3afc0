/*
 * Shows the settings screen through data binding. bindBinding hands the binding the view model,
 * sets click listeners on four views and observes four of the view model's streams. navigation is
 * injected by Hilt, and viewModel is created by viewModels() on first access.
 */
package com.talreza.android.settings.ui

import androidx.fragment.app.viewModels
import app.settings.SettingsClickListener
import app.settings.SettingsObserver
import app.settings.binding.SettingsBinding
import app.util2.ViewUtils
import com.talreza.android.R
import dagger.hilt.android.AndroidEntryPoint
import dialog.FragmentNavigation
import javax.inject.Inject

@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment<SettingsBinding>(R.layout.fragment_settings) {

    @Inject
    lateinit var navigation: FragmentNavigation

    val viewModel: SettingsViewModel by viewModels()

    override fun bindBinding(binding: SettingsBinding) {
        binding.setViewModel(viewModel)
        // Account entries the binding leaves to the fragment: sign in, sign up, my products, upgrade.
        binding.proToolsHeaderView.setOnClickListener(SettingsClickListener(this, 1))
        binding.privacyHeaderView.setOnClickListener(SettingsClickListener(this, 2))
        binding.myProductsLinkView.setOnClickListener(SettingsClickListener(this, 3))
        binding.supportHeaderView.setOnClickListener(SettingsClickListener(this, 5))

        // Each stream is observed with viewLifecycleOwner, so its observer stops when the view is
        // destroyed and a recreated view registers fresh ones.
        viewModel.stateUpdates.observe(viewLifecycleOwner, SettingsObserver(this, 0))
        viewModel.eventUpdates.observe(viewLifecycleOwner, SettingsObserver(this, 1))
        viewModel.messageUpdates.observe(viewLifecycleOwner, SettingsObserver(this, 2))
        viewModel.alertUpdates.observe(viewLifecycleOwner, SettingsObserver(this, 3))
        ViewUtils.observeLiveData(this, viewModel)
    }

    companion object {
        /**
         * A compile-time constant that can be read without an instance.
         */
        const val DEFAULT_FLAGS = 0
    }
}
