/*
 * Shows the news list screen and wires it to the activity-scoped NewsViewModel. On each bind it
 * clears the toolbar title, logs a navigation event, hands the view model to the binding and sets
 * up the RecyclerView with an adapter, observers and a layout. Loading, error and two analytics
 * streams all go through NewsActionObserver, told apart only by an integer index, while the alert,
 * positive and contact-us events use their own observers. Screens that are not portrait-only get a
 * 2- or 3-column grid with spacing, and a scroll listener is added only when the final layout
 * manager is a LinearLayoutManager.
 */
package com.talreza.android.news.ui

import analytics2.AnalyticsHandler
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.talreza.android.R
import dagger.hilt.android.AndroidEntryPoint
import app.news.databinding.NewsListBinding
import gi.SpacingItemDecoration
import app.dialog2.ViewEventObserver
import app.analytics.event.NavigationEvent
import app.extensions.registerActivityResultLauncher
import app.extensions.registerPermissionLauncher
import app.extensions.setToolbarTitle
import app.files.UriFileCopier
import javax.inject.Inject
import app.actions.ActionListener
import app.news.NewsActionObserver
import app.news.NewsFragmentCallback
import app.news.NewsListAdapter
import app.news.NewsObserver
import app.news.NewsScrollListener
import app.news.NewsSpanSizeLookup
import app.util2.observeLiveData
import ui.display.isLandscape
import ui.display.isPortraitOnly

@AndroidEntryPoint
class NewsFragment :
    Hilt_NewsFragment<NewsListBinding>(R.layout.fragment_news) {

    companion object {
        const val DEFAULT_SPAN_COUNT = 0
    }

    /**
     * Every call to bindBinding records one navigation event through this handler.
     */
    @Inject
    lateinit var metric: AnalyticsHandler

    @Inject
    lateinit var navigation: ActionListener

    @Inject
    lateinit var fileUtils: UriFileCopier

    /**
     * Scoped to the host activity, so the same instance and its items and paging flags outlive
     * this fragment's view and are shared by any fragment of that activity that asks for it this
     * way.
     */
    val viewModel: NewsViewModel by activityViewModels()
    /**
     * Both launchers are property initializers, so they register while the fragment is being
     * constructed; NewsFragmentCallback is created with 0 here, 1 for the permission launcher and
     * 2 for the adapter.
     */
    @JvmField
    val intentLauncher =
        registerActivityResultLauncher(this, NewsFragmentCallback(this, 0)::onActivityResult)
    @JvmField
    val stringLauncher =
        registerPermissionLauncher(this, NewsFragmentCallback(this, 1)::onActivityResult)

    /**
     * Observers below use viewLifecycleOwner, so they are removed when the view is destroyed and a
     * later bind does not stack duplicates.
     */
    override fun bindBinding(binding: NewsListBinding) {
        setToolbarTitle(null)
        metric.trackEvent(NavigationEvent.NavigationSelected(NavigationEvent.Destination.NewsDestination))

        binding.viewModel = viewModel

        // Inside this block `this` is the RecyclerView, so fragment members need
        // this@NewsFragment.
        with(binding.recyclerView) {
            adapter = NewsListAdapter(callback = NewsFragmentCallback(this@NewsFragment, 2))

            // The four streams share one observer class, distinguished by the indices 0 to 3.
            viewModel.loadingState.observe(viewLifecycleOwner, NewsActionObserver(this@NewsFragment, 0))
            viewModel.errorState.observe(viewLifecycleOwner, NewsActionObserver(this@NewsFragment, 1))
            viewModel.primaryAnalytics.observe(viewLifecycleOwner, NewsActionObserver(this@NewsFragment, 2))
            viewModel.secondaryAnalytics.observe(viewLifecycleOwner, NewsActionObserver(this@NewsFragment, 3))

            // Phones keep the default list layout; larger screens switch to a grid.
            if (!isPortraitOnly(this@NewsFragment.resources)) {
                // A landscape tablet gets 3 columns and a larger portrait screen gets 2.
                val columnCount = if (isLandscape(this@NewsFragment.resources)) 3 else 2
                val layoutManager = GridLayoutManager(
                    requireContext(),
                    columnCount,
                )
                // Given the same column count as the grid, so its span sizes are computed against
                // the real number of columns.
                layoutManager.spanSizeLookup = NewsSpanSizeLookup(spanCount = columnCount)
                this.layoutManager = layoutManager
                val spacing = this@NewsFragment.resources.getDimensionPixelSize(R.dimen.grid_layout_default_spacing)
                // An index of -1 appends the decoration after any already present.
                addItemDecoration(SpacingItemDecoration(spacing), -1)
            }

            // Read back after the branch because GridLayoutManager extends LinearLayoutManager, so
            // the grid passes the check too; on portrait-only screens the result depends on the
            // manager set by the layout, and a null manager skips the listener.
            val currentLayoutManager = layoutManager
            if (currentLayoutManager is LinearLayoutManager) {
                val scrollListener = NewsScrollListener(currentLayoutManager, this@NewsFragment)
                addOnScrollListener(scrollListener)
            }

            observeLiveData(this@NewsFragment, viewModel)

            val model = viewModel
            model.alertState.observe(viewLifecycleOwner, NewsObserver(model, 0))
            model.positiveEvent.observe(viewLifecycleOwner, ViewEventObserver(model, this@NewsFragment))
            // The emitted value is ignored; each event opens contact-us using the activity the
            // fragment is currently attached to.
            model.contactUsEvent.observe(viewLifecycleOwner) { model.openContactUs(requireActivity()) }
        }
    }
}
