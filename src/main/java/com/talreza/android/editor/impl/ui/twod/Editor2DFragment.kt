package com.talreza.android.editor.impl.ui.twod

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isGone
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import access.runIfFeatureAvailable
import analytics2.AnalyticsHandler
import app.editor.cover.EditorCoverCategoryAdapter
import app.editor.cover.EditorCoverProductAdapter
import editor.binding.EditorBinding
import app.dialog2.DialogConfig
import dialoghost.observeDialogs
import ui.display.ScreenUtils
import app.editor.ui.Editor2DFragmentArgs
import app.editor.ui.PanelLayoutHelper
import app.features.Destination
import app.features.Feature
import livedata.asMutableLiveData
import app.actions.ActionListener
import app.producteditor.ProductsEditorBackCallback
import results.registerActivityResultLauncher
import results.registerPermissionLauncher
import save.DesignSaveCallback
import com.talreza.android.base.graphics.Float3
import com.talreza.android.base.graphics.Transformation
import com.talreza.android.editor.api.model.BackgroundEditorObject
import com.talreza.android.editor.api.model.EditorObjectTexture
import com.talreza.android.editor.impl.ui.EditorViewModel
import com.talreza.android.product.ui.ProductsEditorViewModel
import com.talreza.android.product.ui.Orientation
import com.talreza.android.subscription.ui.EditorSubscriptionViewModel
import com.talreza.android.R
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class Editor2DFragment : Hilt_Editor2DFragment(R.layout.fragment_editor2d) {

    companion object {
        @Deprecated("Do not use anymore")
        val SCREEN_TYPE = Destination.EDITOR_2D
    }

    private val navArgs by navArgs<Editor2DFragmentArgs>()

    private val editorViewModel: EditorViewModel by activityViewModels()
    private val productsViewModel: ProductsEditorViewModel by activityViewModels()
    private val subscriptionViewModel: EditorSubscriptionViewModel by activityViewModels()

    @Inject
    lateinit var metric: AnalyticsHandler

    @Inject
    lateinit var navigation: ActionListener

    private val permissionLauncher = registerPermissionLauncher { granted ->
        editorViewModel.onStoragePermissionResult(granted)
    }

    private val shareLauncher = registerActivityResultLauncher { editorViewModel.onShareResult() }
    /**
     * This is lazy so the activity-scoped view model is first read once the fragment is attached,
     * not at construction.
     */
    private val orientation: Orientation by lazy { productsViewModel.orientation }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(childFragmentManager) {
            (findFragmentById(R.id.product_database_container) as NavHostFragment)
                .navController
                .setGraph(R.navigation.product_nav_graph, savedInstanceState)
        }
    }

    override fun bindBinding(binding: ViewDataBinding) {
        val b = binding as EditorBinding
        b.viewModel = editorViewModel
        // This must run before panelSize is read below, so the value reflects the current window
        // size.
        productsViewModel.updateLayout(resources, ScreenUtils.getWindowSize(requireActivity()))
        when (orientation) {
            Orientation.PORTRAIT -> {
                // With touch disabled in portrait, the panel moves only through the panelState
                // changes in this fragment.
                b.slidingUpPanel?.apply { setTouchEnabled(false) }
                productsViewModel.panelSize
                    .value?.height?.run {
                        PanelLayoutHelper.applyPanelSize(b, orientation, toInt(), toInt(), toInt())
                        PanelLayoutHelper.applyPanelAnchor(b, 0.0f, 0)
                        b.slidingUpPanel?.apply { panelState = SlidingUpPanelLayout.PanelState.COLLAPSED }
                    }
            }
            // The landscape pane is locked against swipes. It opens only through openPane and
            // closePane calls.
            Orientation.LANDSCAPE -> b.slidingPane?.apply { setLockMode(SlidingPaneLayout.LOCK_MODE_LOCKED) }
        }
        productsViewModel.productsShown.observe(viewLifecycleOwner) {
            b.productsShown = it
        }
        // The back callback gets the panel view that exists for the current orientation. The other
        // binding property is accessed with ?. throughout, since it may be null.
        val productsEditorBackCallback = when (orientation) {
            Orientation.PORTRAIT -> ProductsEditorBackCallback(productsViewModel, b.slidingUpPanel)
            Orientation.LANDSCAPE -> ProductsEditorBackCallback(productsViewModel, b.slidingPane)
        }
        requireActivity().onBackPressedDispatcher.addCallback(productsEditorBackCallback)
        // true expands the panel fully, and false leaves it anchored.
        productsViewModel.expandPanelEvent.observe(viewLifecycleOwner) {
            when (orientation) {
                Orientation.PORTRAIT -> b.slidingUpPanel?.apply {
                    panelState =
                        if (it) SlidingUpPanelLayout.PanelState.EXPANDED else SlidingUpPanelLayout.PanelState.ANCHORED
                }
                Orientation.LANDSCAPE -> b.slidingPane?.apply { openPane() }
            }
        }
        productsViewModel.productSelectedEvent.observe(viewLifecycleOwner) {
            when (orientation) {
                Orientation.PORTRAIT -> b.slidingUpPanel?.apply { panelState = SlidingUpPanelLayout.PanelState.EXPANDED }
                Orientation.LANDSCAPE -> b.slidingPane?.apply { openPane() }
            }
        }
        editorViewModel.saveRequestEvent().observe(viewLifecycleOwner) {
            permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        lifecycleScope.launch { editorViewModel.loadEditor() }
        editorViewModel.aspectRatioEvent().observe(viewLifecycleOwner) {
            navigation.openAspectRatio()
        }
        productsViewModel.searchActive.observe(viewLifecycleOwner) {
            b.actionBar.itemButton.isGone = it
        }
        productsViewModel.productIdEvent.observe(viewLifecycleOwner) {
            productsViewModel.openProduct(it)
        }
        productsViewModel.panelSize.observe(viewLifecycleOwner) {
            val height = it.height.toInt()
            PanelLayoutHelper.applyPanelSize(b, orientation, height, height, height)
        }
        editorViewModel.boxesEvent().observe(viewLifecycleOwner) {
            b.boxes = it
        }
        with(b.coverLayout) {
            with(categoryList) {
                adapter = EditorCoverCategoryAdapter(editorViewModel, viewLifecycleOwner)
                itemAnimator = null
            }
            with(productList) {
                adapter = EditorCoverProductAdapter(editorViewModel, viewLifecycleOwner)
                itemAnimator = null
            }
        }
        editorViewModel.showCategoriesEvent().observe(viewLifecycleOwner) {
            productsViewModel.showCategories()
        }
        editorViewModel.showProductsEvent().observe(viewLifecycleOwner) {
            productsViewModel.showProducts()
        }
        editorViewModel.showCoverEvent().observe(viewLifecycleOwner) {
            productsViewModel.showCover()
        }
        editorViewModel.hideCoverEvent().observe(viewLifecycleOwner) {
            productsViewModel.hideCover()
        }
        b.actionBar.colorsButton.setOnClickListener { editorViewModel.startColorsFragment() }
        b.actionBar.framesButton.setOnClickListener { editorViewModel.clickFrames() }
        editorViewModel.activeObject().observe(viewLifecycleOwner) {
            b.activeObject = it
        }
        editorViewModel.editorObject().observe(viewLifecycleOwner) {
            b.setEditorObject(it)
        }
        // A design argument takes precedence. The launched Job is non-null, so the image branch
        // runs only when design is null.
        navArgs.design?.let {
            lifecycleScope.launch { editorViewModel.loadDesign(it) }
        } ?: navArgs.image?.run {
            editorViewModel.backgroundObject().asMutableLiveData().value = BackgroundEditorObject(
                UUID.randomUUID(),
                EditorObjectTexture.UriTexture(this),
                Float3(),
                Transformation()
            )
        }
        editorViewModel.backgroundEditorEvent().observe(viewLifecycleOwner) { navigation.openBackgroundEditor(it) }
        editorViewModel.transformEditorEvent().observe(viewLifecycleOwner) { navigation.openTransformEditor(it) }
        editorViewModel.colorEditorEvent().observe(viewLifecycleOwner) { navigation.openColorEditor(it) }
        editorViewModel.categoryEditorEvent().observe(viewLifecycleOwner) { navigation.openCategoryEditor(it) }
        editorViewModel.coverEditorEvent().observe(viewLifecycleOwner) { navigation.openCoverEditor(it) }
        editorViewModel.segmentationEvent().observe(viewLifecycleOwner) { b.segmentation = it }
        editorViewModel.filterEvent().observe(viewLifecycleOwner) { b.filter = it }
        editorViewModel.additionalEditorEvent().observe(viewLifecycleOwner) { navigation.openAdditionalEditor(it) }
        // Both panel types are handled, and whichever is null in this layout is skipped.
        editorViewModel.panelOpenEvent().observe(viewLifecycleOwner) { c ->
            b.slidingPane?.apply { if (c) openPane() else closePane() }
            b.slidingUpPanel?.apply { panelState = if (c) SlidingUpPanelLayout.PanelState.EXPANDED else SlidingUpPanelLayout.PanelState.ANCHORED }
        }
        editorViewModel.itemEditorEvent().observe(viewLifecycleOwner) { navigation.openItemEditor(it) }
        // designsSize is converted to Int once here and shared by both save paths.
        val designsCount = navArgs.designsSize.toInt()
        // This is false when there is no design or its name is empty.
        val hasName = navArgs.design?.name?.isNotEmpty() == true
        editorViewModel.saveDesignEvent().observe(viewLifecycleOwner) { callback ->
            saveDesignScopeLaunch(b) { showConfirmDialog(hasName, designsCount, callback) }
        }
        editorViewModel.saveCopyEvent().observe(viewLifecycleOwner) { callback ->
            saveDesignScopeLaunch(b) { showConfirmDialog(hasName, designsCount, callback) }
        }
        // Null dialog events are ignored.
        editorViewModel.saveDialogEvent().observe(viewLifecycleOwner) { it?.let(navigation::openSaveDialog) }
        editorViewModel.saveAsDialogEvent().observe(viewLifecycleOwner) { it?.let(navigation::openSaveDialog) }
        editorViewModel.errorEvent().observe(viewLifecycleOwner) { navigation.openErrorDialog() }
        editorViewModel.shareEvent().observe(viewLifecycleOwner) {
            lifecycleScope.launch { createTempShareFile()?.let { file -> navigation.shareImage(shareLauncher, file) } }
        }
        observeDialogs(editorViewModel)
        with(subscriptionViewModel) {
            lifecycleScope.launch {
                subscriptionViewModel.refreshSubscription()
            }
            subscriptionEvent().observe(viewLifecycleOwner) { navigation.openSubscription(it) }
        }
        b.actionBar.itemButton.setOnClickListener { editorViewModel.showItemEditor() }
    }

    // Writes the current editor image into the app's share folder; null when detached.
    private suspend fun createTempShareFile(): File? {
        val ctx = context ?: return null
        val shareFolder = File(ctx.filesDir, "temp_share_folder")
        val shareFile = File(shareFolder, "plotview_" + UUID.randomUUID() + ".jpg")
        // Folder creation and image export run on the IO dispatcher, off the main thread.
        withContext(Dispatchers.IO) {
            shareFolder.mkdirs()
            editorViewModel.exportImage(shareFile)
        }
        return shareFile
    }

    fun saveDesignScopeLaunch(
        b: EditorBinding,
        onSaved: () -> Unit
    ): Job =
        lifecycleScope.launch {
            // If the fragment is already detached, nothing is shown and onSaved is never called.
            val ctx = context ?: return@launch
            editorViewModel.showDialog(DialogConfig.ProgressConfig())
            var designFile = File(ctx.filesDir, UUID.randomUUID().toString() + "_design.jpg")
            var thumbFile = File(ctx.filesDir, UUID.randomUUID().toString() + "_design_thumb.jpg")
            var result = false

            // The thumbnail is exported only after the full-size export succeeds. Result stays
            // false if either export fails, and that leads to the error alert instead of
            // replaceImage.
            if (b.editorView.exportDrawing(designFile)) {
                result = b.editorView.exportDrawing(thumbFile, false)
            }
            // The progress dialog is dismissed before either outcome. This way the error alert
            // never sits on top of it.
            editorViewModel.dismissDialog()
            if (result) {
                editorViewModel.replaceImage(Uri.fromFile(designFile), Uri.fromFile(thumbFile), onSaved)
            } else {
                editorViewModel.showDialog(DialogConfig.AlertConfig(messageId = R.string.editor_design_export_error))
            }
        }

    fun showConfirmDialog(
        hasName: Boolean,
        designsCount: Int,
        callback: DesignSaveCallback
    ) {
        // Named designs return here after the feature check and never reach the count-based check
        // below.
        if (hasName) {
            editorViewModel.runIfFeatureAvailable(Feature.SaveDesign, destination = SCREEN_TYPE) {
                callback.onSave()
            }
            return
        }
        // Only designs without a name pass designsCount to the feature check. Named designs are
        // checked without it.
        editorViewModel.runIfFeatureAvailable(Feature.SaveDesign, designsCount, SCREEN_TYPE) {
            // Only this path checks isAdded. If the fragment is no longer attached when the action
            // runs, onSave is skipped.
            if (isAdded) callback.onSave()
        }
    }
}
