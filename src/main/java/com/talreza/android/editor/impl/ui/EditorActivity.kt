/*
 * Hosts the editor screen. On creation it inflates the editor layout, records a navigation
 * analytics event, and passes the intent extras to the navigation graph as its start arguments. On
 * back press it checks the products and editor view models to choose between the dispatcher's
 * callbacks and finishing the activity at once.
 */
package com.talreza.android.editor.impl.ui

import analytics2.AnalyticsHandler
import android.os.Bundle
import androidx.activity.viewModels
import com.talreza.android.R
import com.talreza.android.product.ui.ProductsEditorViewModel
import com.talreza.android.subscription.ui.EditorSubscriptionViewModel
import app.editor2.EditorBaseActivity
import app.editor2.FinishActivityAction
import app.analytics.event.NavigationEvent
import androidx.navigation.fragment.NavHostFragment
import com.talreza.android.editor.api.model.EditorState
import javax.inject.Inject

class EditorActivity : EditorBaseActivity() {

    @Inject lateinit var metric: AnalyticsHandler

    /**
     * Created lazily on first access and scoped to this activity, so fragments of this activity
     * that use activityViewModels share this instance.
     */
    private val editorViewModel by viewModels<EditorViewModel>()
    private val productsViewModel by viewModels<ProductsEditorViewModel>()
    private val subscriptionViewModel by viewModels<EditorSubscriptionViewModel>()

    /**
     * While products are processing or the editor is dirty, back goes to the dispatcher so its
     * registered callbacks handle it. A clean editor that is not drawing finishes at once.
     */
    override fun onBackPressed() {
        if (productsViewModel.isProcessing()) onBackPressedDispatcher.onBackPressed()
        else when {
            editorViewModel.isDirty() || editorViewModel.currentState is EditorState.Drawing -> onBackPressedDispatcher.onBackPressed()
            else -> FinishActivityAction(this).invoke()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_editor)

        // The event fires on every onCreate, so an activity recreated after a configuration change
        // logs it again.
        metric.trackEvent(NavigationEvent.NavigationSelected(NavigationEvent.Destination.EditorDestination()))

        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
            .setGraph(R.navigation.editor_nav_graph, intent.extras)
    }
}
