/*
 * Sets up the 2D editor screen. bindViews hands the editor view model to the layout binding and
 * fits the product panel to the screen size and orientation. It registers observers and a
 * back-press handler, all tied to the view lifecycle. Then it loads either a saved design or a
 * background image from the navigation arguments. saveDesign writes the canvas to two fixed files
 * and imports them, and runWithChecks picks the leave prompt to show before running a callback.
 */
package com.talreza.android.editor.ui.twod

import adapters.EditorCategoryAdapter
import adapters.EditorItemAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import backpress.SlidingPanelHandler
import com.talreza.android.R
import com.talreza.android.editor.databinding.FragmentEditor2dBinding
import com.talreza.android.editor.ui.EditorViewModel
import com.talreza.android.product.ui.ProductOrientation
import com.talreza.android.product.ui.ProductsEditorViewModel
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import dialogs.DialogEvent
import display.DisplayHelper
import events.FragmentEvents
import helpers.BindingFragmentObserver
import helpers.BindingObserver
import helpers.EditorArgs
import helpers.FragmentBindingObserver
import helpers.FragmentClickListener
import helpers.FragmentFlagObserver
import helpers.FragmentIndexObserver
import helpers.PanelLayoutHelper
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import launchers.ResultLaunchers
import prompts.PathCommandMapper
import results.IntentResultCallback
import types.EditorAction
import types.EditorType

class Editor2DFragment : Hilt_Editor2DFragment(R.layout.fragment_editor2d) {

    /**
     * Both view models come from activityViewModels, so they are scoped to the host activity and
     * shared with other fragments in it.
     */
    val navArgs: EditorArgs by navArgs()
    val editorViewModel: EditorViewModel by activityViewModels()
    val productsViewModel: ProductsEditorViewModel by activityViewModels()

    /**
     * Kotlin lazy reads the orientation once, on first access. Later changes to
     * productsViewModel.orientation are not seen by this fragment.
     */
    val orientationLazy: Lazy<ProductOrientation> =
        lazy { productsViewModel.orientation }

    /**
     * This is registered as a property initializer, so it runs during construction, before the
     * fragment starts, as the Activity Result API requires.
     */
    val intentResultLauncher: ActivityResultLauncher<Intent> =
        ResultLaunchers.register(this, IntentResultCallback(this))

    override fun bindViews(binding: ViewDataBinding) {
        // This cast throws ClassCastException if a binding of any other type is passed in.
        binding as FragmentEditor2dBinding
        binding.viewModel = editorViewModel

        // Runs before the orientation and sizeSignal are read below, so those reads come after the
        // layout has been set up for the current screen size.
        productsViewModel.setupLayout(resources, DisplayHelper.screenSize(requireActivity()))

        val orientation = orientationLazy.value
        // This is null when sizeSignal holds no value yet. In that case the portrait branch leaves
        // the panel geometry untouched.
        val newSize = productsViewModel.sizeSignal.value?.size

        when (orientation) {
            ProductOrientation.PORTRAIT -> {
                // The slidingUpPanel and slidingPane views are nullable in the binding, so each
                // branch only touches the panel that exists in this layout.
                binding.slidingUpPanel?.setTouchEnabled(false)

                // apply potential new size
                newSize?.let {
                    // The same size is used as the anchor, collapsed and expanded height, so the
                    // panel keeps one fixed height.
                    PanelLayoutHelper.verticalPanel(
                        binding = binding,
                        orientation = orientation,
                        anchorPoint = it,
                        collapsedPanel = it,
                        expandedPanel = it
                    )
                    PanelLayoutHelper.columnSpec(binding, 0f, 0)
                    binding.slidingUpPanel?.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                }
            }
            ProductOrientation.LANDSCAPE -> {
                // Locking the pane stops the user from sliding it open or closed by gesture in
                // landscape.
                binding.slidingPane?.lockMode = SlidingPaneLayout.LOCK_MODE_LOCKED
            }
        }

        // Each observer uses viewLifecycleOwner, so it is removed when the view is destroyed, even
        // if the fragment itself survives.
        productsViewModel.itemSignal.observe(viewLifecycleOwner, BindingObserver(binding, 0))

        // The back-press handler wraps whichever panel matches the orientation. It is registered
        // with viewLifecycleOwner, so it goes away with the view.
        val callback = when (orientation) {
            ProductOrientation.PORTRAIT -> SlidingPanelHandler(productsViewModel, binding.slidingUpPanel)
            ProductOrientation.LANDSCAPE -> SlidingPanelHandler(productsViewModel, binding.slidingPane)
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)

        productsViewModel.categorySignal.observe(viewLifecycleOwner, FragmentBindingObserver(this, binding, 1))
        productsViewModel.layoutSignal.observe(viewLifecycleOwner, BindingFragmentObserver(this, binding, 1))

        editorViewModel.baseFlag.observe(viewLifecycleOwner, FragmentIndexObserver(this, 15))
        editorViewModel.baseDataSignal.observe(viewLifecycleOwner, FragmentIndexObserver(this, 16))

        productsViewModel.pageSignal.observe(viewLifecycleOwner, FragmentBindingObserver(binding, this))
        productsViewModel.itemEvent.observe(viewLifecycleOwner, FragmentIndexObserver(this, 17))

        productsViewModel.sizeSignal.observe(viewLifecycleOwner, BindingFragmentObserver(this, binding, 0))

        editorViewModel.selectedColorParams.observe(viewLifecycleOwner, BindingObserver(binding, 3))

        binding.productsPanel.itemsList.adapter = EditorItemAdapter(editorViewModel, viewLifecycleOwner)
        binding.productsPanel.categoriesList.adapter = EditorCategoryAdapter(editorViewModel, viewLifecycleOwner)

        // Setting the item animator to null turns off RecyclerView change animations for both
        // lists.
        binding.productsPanel.itemsList.itemAnimator = null
        binding.productsPanel.categoriesList.itemAnimator = null

        editorViewModel.drawingSignal.observe(viewLifecycleOwner, FragmentIndexObserver(this, 11))
        editorViewModel.coverProduct.observe(viewLifecycleOwner, FragmentIndexObserver(this, 12))
        editorViewModel.coverActionBlock.observe(viewLifecycleOwner, FragmentIndexObserver(this, 13))
        editorViewModel.tooltipSignal.observe(viewLifecycleOwner, FragmentIndexObserver(this, 14))

        binding.toolbar.helpButton.setOnClickListener(FragmentClickListener(this, 1))
        binding.toolbar.optionsButton.setOnClickListener(FragmentClickListener(this, 2))

        editorViewModel.supportCount.observe(viewLifecycleOwner, BindingObserver(binding, 4))

        val design = navArgs.design
        // A design takes precedence over imageUri. If both are null, nothing is loaded. The design
        // load runs in the fragment's lifecycleScope rather than the view's.
        when {
            design != null -> lifecycleScope.launch {
                loadDesignCoroutine(design = design)
            }
            else -> navArgs.imageUri?.let { editorViewModel.setImageBackground(it) }
        }

        editorViewModel.baseOptions.observe(viewLifecycleOwner, FragmentIndexObserver(this, 0))
        editorViewModel.baseEvents.observe(viewLifecycleOwner, FragmentIndexObserver(this, 1))

        editorViewModel.ruleActionBlock.observe(viewLifecycleOwner, FragmentIndexObserver(this, 2))
        editorViewModel.actionBlock.observe(viewLifecycleOwner, FragmentIndexObserver(this, 3))

        editorViewModel.leftDelegate.leftEvent.observe(viewLifecycleOwner, FragmentIndexObserver(this, 4))

        editorViewModel.baseSignal.observe(viewLifecycleOwner, BindingObserver(binding, 1))
        editorViewModel.baseUpdates.observe(viewLifecycleOwner, BindingObserver(binding, 2))

        editorViewModel.layerImage.observe(viewLifecycleOwner, FragmentIndexObserver(this, 5))

        editorViewModel.topDelegate.topSignal.observe(viewLifecycleOwner, FragmentBindingObserver(this, binding, 0))
        editorViewModel.topDelegate.topFlag.observe(viewLifecycleOwner, FragmentIndexObserver(this, 6))

        val position = navArgs.position.toInt()
        // editMode is true only when a design exists and has a non-empty name. For example, a null
        // design gives isNullOrEmpty true, so editMode is false.
        val editMode = !design?.name.isNullOrEmpty()

        // editMode and position are captured once here and passed by value into these observers.
        editorViewModel.topDelegate.topEvents.observe(viewLifecycleOwner, FragmentFlagObserver(this, editMode, position, binding, 0))
        editorViewModel.quitDelegate.quitSignal.observe(viewLifecycleOwner, FragmentFlagObserver(this, editMode, position, binding, 1))

        editorViewModel.reviewFlow.observe(viewLifecycleOwner, FragmentIndexObserver(this, 7))
        editorViewModel.reviewResult.observe(viewLifecycleOwner, FragmentIndexObserver(this, 8))

        editorViewModel.reviewSignal.observe(viewLifecycleOwner, FragmentIndexObserver(this, 9))
        editorViewModel.designActionBlock.observe(viewLifecycleOwner, FragmentIndexObserver(this, 10))

        FragmentEvents.observe(this, editorViewModel)

        binding.toolbar.closeButton.setOnClickListener(FragmentClickListener(this, 0))
    }

    /**
     * Returns the launched Job. If the fragment has no context, the coroutine ends without calling
     * the callback or showing a dialog. Both files use fixed names in filesDir, so each save
     * overwrites the previous one. The callback goes only to importDesign; on failure an error
     * dialog is shown instead and the callback is not called here.
     */
    fun saveDesign(binding: FragmentEditor2dBinding, callback: () -> Unit): Job {
        return lifecycleScope.launch {
            val context = context ?: return@launch

            val dataFile = File(context.filesDir, "design.jpg")
            val thumbFile = File(context.filesDir, "design_thumb.jpg")

            // the thumbnail is only exported once the full image succeeded
            val dataExport = binding.editorView.export(dataFile)
            // The && short-circuits. If the full export returns false, the thumbnail export is
            // never attempted.
            val thumbExport = dataExport && binding.editorView.export(thumbFile, false)

            if (dataExport && thumbExport) {
                val dataUri = Uri.fromFile(dataFile)
                val thumbUri = Uri.fromFile(thumbFile)

                editorViewModel.designDelegate.importDesign(
                    dataUri = dataUri,
                    thumbUri = thumbUri,
                    callback = callback
                )
            } else {
                editorViewModel.showDialog(
                    DialogEvent.DialogData(
                        contentTextResource = R.string.editor_design_export_error
                    )
                )
            }
        }
    }

    /**
     * When discardChanges is true, the discard prompt runs the callback directly. Otherwise the
     * changes prompt shows discardChangesMessage, and on confirmation it runs runLoseChanges in a
     * coroutine before calling the callback. discardChangesMessage is used only in that second
     * branch.
     */
    fun runWithChecks(
        discardChanges: Boolean,
        @StringRes discardChangesMessage: Int,
        callback: () -> Unit
    ) {
        if (discardChanges) {
            PathCommandMapper.showDiscardPrompt(
                editorViewModel,
                EditorAction.Leave,
                editorType = EDITOR_TYPE,
                callback = { callback() }
            )
        } else {
            PathCommandMapper.showChangesPrompt(
                editorViewModel,
                EditorAction.Leave,
                discardChangesMessage,
                EDITOR_TYPE,
            ) { lifecycleScope.launch { runLoseChanges { callback() } } }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (childFragmentManager.findFragmentById(R.id.product_database_container) as NavHostFragment)
            .navController.setGraph(R.navigation.product_nav_graph, savedInstanceState)
    }

    private companion object {
        /**
         * Passed as the editorType to both prompts in runWithChecks.
         */
        val EDITOR_TYPE = EditorType.EDITOR_2D
    }
}
