/*
 * Hosts the editor's navigation graph and decides what the back button does. Both view models are
 * activity-scoped, so fragments that use activityViewModels share these instances.
 */
package com.talreza.android.editor.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.navigation.Navigation
import com.talreza.android.R
import com.talreza.android.product.ui.ProductsEditorViewModel
import base.BaseActivity
import base.QuitAction

class EditorActivity : BaseActivity() {

    private val editorViewModel: EditorViewModel by viewModels()
    private val productViewModel: ProductsEditorViewModel by viewModels()

    /**
     * Back is checked in order: the products view model may allow normal back first, then the
     * editor's canQuit. Only when both refuse does runQuit take over, with a QuitAction wrapping
     * this activity.
     */
    override fun onBackPressed() {
        if (productViewModel.canNavigateBack()) {
            super.onBackPressed()
        } else if (editorViewModel.canQuit()) {
            super.onBackPressed()
        } else {
            editorViewModel.runQuit(QuitAction(this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the nav host fragment can be found.
        setContentView(R.layout.activity_editor)

        // Programmatically set the navigation graph and pass arguments
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        navController.setGraph(R.navigation.editor_nav_graph, intent.extras)
    }
}
