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
import extensions.getNavController
import javax.inject.Inject

class EditorActivity : EditorBaseActivity() {

    @Inject lateinit var metric: AnalyticsHandler

    private val editorViewModel by viewModels<EditorViewModel>()
    private val productsViewModel by viewModels<ProductsEditorViewModel>()
    private val subscriptionViewModel by viewModels<EditorSubscriptionViewModel>()

    /**
     * While products are processing or the editor is dirty, back goes to the dispatcher so its
     * registered callbacks handle it. Only a clean, idle editor hands back to the exit delegate,
     * which may finish this activity.
     */
    override fun onBackPressed() {
        if (productsViewModel.isProcessing()) onBackPressedDispatcher.onBackPressed()
        else when {
            editorViewModel.isDirty() -> onBackPressedDispatcher.onBackPressed()
            else -> editorViewModel.exitDelegate.onBackQuitPressed(FinishActivityAction(this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_editor)

        metric.trackEvent(NavigationEvent.NavigationSelected(NavigationEvent.Destination.EditorDestination()))

        // The nav host lives in activity_editor, so this must follow setContentView. The intent
        // extras become the start destination's arguments.
        getNavController(this, R.id.nav_host_fragment)
            .setGraph(R.navigation.editor_nav_graph, intent.extras)
    }
}
