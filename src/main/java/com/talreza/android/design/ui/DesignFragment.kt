/*
 * Builds the projects screen: it binds the list layout to a DesignViewModel shared with the host
 * activity, puts a DesignListAdapter on the RecyclerView, and subscribes observers to the view
 * model's image-option, design and analytics streams. The view model produces the events, and the
 * observers turn them into UI work. Every subscription uses viewLifecycleOwner, so it ends when
 * the view is destroyed. The result and permission launchers are created as property initializers,
 * before any view is bound, and openDesignCreator passes both to launchWithStoragePermission.
 */
package com.talreza.android.design.ui

import app.actions.ActionListener
import analytics2.AnalyticsHandler
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.talreza.android.R
import dagger.hilt.android.AndroidEntryPoint
import ui.DesignListBinding
import gi.SpacingItemDecoration
import design.AnalyticsObserver
import design.DesignEventObserver
import app.design.DesignFragmentListener
import app.design.DesignListAdapter
import app.dialog2.ViewEventObserver
import ui.display.ScreenUtils
import app.analytics.event.NavigationEvent
import app.extensions.launchWithStoragePermission
import app.extensions.registerActivityResultLauncher
import app.extensions.registerPermissionLauncher
import app.extensions.setToolbarTitle
import app.files.UriFileCopier
import javax.inject.Inject
import app.util2.observeLiveData

@AndroidEntryPoint
class DesignFragment : Hilt_DesignFragment<ViewDataBinding>(R.layout.fragment_design) {

    @Inject
    internal lateinit var metric: AnalyticsHandler

    @Inject
    lateinit var navigation: ActionListener

    @Inject
    lateinit var fileUtils: UriFileCopier

    /**
     * activityViewModels scopes the instance to the host activity, so the loaded list and pending
     * events outlive this fragment's view and are shared with other fragments of the same
     * activity.
     */
    val viewModel: DesignViewModel by activityViewModels()
    /**
     * Each launcher gets its own DesignFragmentListener instance, distinguished only by the
     * integer argument; the refresh listener below uses a third value.
     */
    val resultLauncher =
        registerActivityResultLauncher(this, DesignFragmentListener(this, 0)::onActivityResult)
    private val permissionLauncher =
        registerPermissionLauncher(this, DesignFragmentListener(this, 1)::onActivityResult)

    override fun bindBinding(toBind: ViewDataBinding) {
        // Throws ClassCastException if fragment_design does not inflate to a DesignListBinding.
        val binding = toBind as DesignListBinding
        setToolbarTitle(R.string.projects_title)
        // Logs the navigation event each time bindBinding runs, not once per fragment instance.
        metric.trackEvent(NavigationEvent.NavigationSelected(NavigationEvent.Destination.ProjectsDestination))
        binding.viewModel = viewModel
        val adapter =
            DesignListAdapter(viewModel)
        binding.recyclerView.adapter = adapter
        viewModel.firstImageOptionEvent.observe(
            viewLifecycleOwner,
            DesignEventObserver(this, adapter)
        )
        viewModel.secondImageOptionEvent.observe(
            viewLifecycleOwner,
            ViewEventObserver(this, adapter)
        )
        viewModel.design.observe(
            viewLifecycleOwner,
            DesignEventObserver(adapter, this)
        )
        viewModel.primaryAnalytics.observe(
            viewLifecycleOwner,
            AnalyticsObserver(this, 0)
        )
        viewModel.secondaryAnalytics.observe(
            viewLifecycleOwner,
            AnalyticsObserver(this, 1)
        )
        observeLiveData(this, viewModel)
        binding.refreshLayout.setOnRefreshListener(DesignFragmentListener(this, 2))
        // Grid layout is only applied when the screen is not limited to portrait
        if (ScreenUtils.isPortraitOnly(resources)) return
        // Example: a rotatable screen in landscape gets 3 columns and in portrait gets 2.
        val spanCount =
            if (ScreenUtils.isLandscape(resources)) 3 else 2
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), spanCount)
        val spacing =
            resources.getDimensionPixelSize(R.dimen.grid_layout_default_spacing)
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(spacing))
    }

    /**
     * Camera path of the new-design sheet, reached after the CreateDesign2D check.
     */
    fun openDesignCreator() = launchWithStoragePermission(resultLauncher, permissionLauncher)

    companion object {
        const val NO_SELECTION = 0
    }
}
