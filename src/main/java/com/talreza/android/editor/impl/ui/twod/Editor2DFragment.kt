package com.talreza.android.editor.impl.ui.twod

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import analytics2.AnalyticsHandler
import app.actions.ActionListener
import app.dialog2.DialogConfig
import app.editor.cover.EditorCoverCategoryAdapter
import app.editor.cover.EditorCoverProductAdapter
import app.editor.ui.BindingObserver
import app.editor.ui.CreateShareFileBlock
import app.editor.ui.Editor2DFragmentArgs
import app.editor.ui.EditorClickListener
import app.editor.ui.EditorObserver
import app.editor.ui.EditorObserver2
import app.editor.ui.FragmentResultCallback
import app.editor.ui.PanelLayoutHelper
import app.editor.ui.PanelObserver
import app.editor.ui.VisibilityObserver
import app.editor.ui.loadDesign
import app.postaction.collectPostActionFromCurrent
import app.editor.util.asMutableLiveData
import app.editor2.EditorTask
import app.features.Destination
import app.postaction.ActionCallback
import app.producteditor.ProductsEditorBackCallback
import app.util2.observeLiveData
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.talreza.android.R
import com.talreza.android.base.graphics.Float3
import com.talreza.android.base.graphics.Transformation
import com.talreza.android.editor.api.model.BackgroundEditorObject
import com.talreza.android.editor.api.model.EditorObjectTexture
import com.talreza.android.editor.api.model.EditorState
import com.talreza.android.editor.impl.ui.EditorViewModel
import com.talreza.android.product.ui.Orientation
import com.talreza.android.product.ui.ProductsEditorViewModel
import com.talreza.android.subscription.ui.EditorSubscriptionViewModel
import dagger.hilt.android.AndroidEntryPoint
import editor.binding.EditorBinding
import java.io.File
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import solver.support.EnumOrdinalTables

/**
 * The 2D editor screen: the canvas with its toolbars and the product database panel (a sliding-up
 * panel in portrait, a locked sliding pane in landscape). The work is done by the observers and
 * listeners of app.editor.ui, keyed by kind on this fragment and its binding.
 */
@AndroidEntryPoint
class Editor2DFragment : Hilt_Editor2DFragment<EditorBinding>(R.layout.fragment_editor2d) {

    companion object {
        @JvmField
        val SCREEN_TYPE = Destination.EDITOR_2D

        /** An empty share folder with a new JPEG file in it; null when detached. */
        @JvmStatic
        suspend fun createTempShareFile(fragment: Editor2DFragment): File? {
            val ctx = fragment.context ?: return null
            val dir = File(ctx.filesDir, "temp_share_folder")
            val file = File(dir, "share_" + UUID.randomUUID() + ".jpg")
            // Each share empties the folder first, so old shares do not pile up.
            @Suppress("UNCHECKED_CAST")
            val block = CreateShareFileBlock(dir, fragment, file, null) as suspend CoroutineScope.() -> Any?
            return file.takeIf { withContext(Dispatchers.IO, block) == true }
        }
    }

    val navArgs by navArgs<Editor2DFragmentArgs>()

    val editorViewModel: EditorViewModel by activityViewModels()
    val productsViewModel: ProductsEditorViewModel by activityViewModels()
    private val subscriptionViewModel: EditorSubscriptionViewModel by activityViewModels()

    @Inject
    lateinit var metric: AnalyticsHandler

    @Inject
    lateinit var navigation: ActionListener

    val orientation: Orientation
        get() = productsViewModel.orientation

    /** Location for the product database: granted, its data is saved. */
    @JvmField
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) app.editor.ui.ReleaseEditorAction(this).invoke()
    }

    private var pendingSave: ActionCallback? = null

    /** Storage for saving: granted, the waiting save goes on; refused, it is dropped. */
    private val storageLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        val action = pendingSave
        pendingSave = null
        if (granted && action != null) startSave(action)
    }

    @JvmField
    val shareLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        FragmentResultCallback(this, 1).onActivityResult(it)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (childFragmentManager.findFragmentById(R.id.product_database_container) as NavHostFragment)
            .navController.setGraph(R.navigation.product_nav_graph, savedInstanceState)
    }

    override fun bindBinding(binding: EditorBinding) {
        val b = binding
        b.setViewModel(editorViewModel)
        val vm = editorViewModel
        val owner = viewLifecycleOwner

        // This must run before the orientation is read, so it matches the current window.
        productsViewModel.updateLayout(resources, ui.display.ScreenUtils.getWindowSize(requireActivity()))
        when (orientation) {
            Orientation.PORTRAIT -> {
                // Touch dragging is off; the panel only moves from code.
                b.slidingLayout?.setTouchEnabled(false)
                productsViewModel.thumbnailSizes.value?.size?.let {
                    PanelLayoutHelper.applyPanelSize(b, orientation, it, it, it)
                    PanelLayoutHelper.applyPanelAnchor(b, 0f, 0)
                    b.slidingLayout?.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                }
            }
            Orientation.LANDSCAPE -> b.slidingPane?.lockMode = SlidingPaneLayout.LOCK_MODE_LOCKED
        }
        // Back by state: drawing steps back, anything else goes through the quit check.
        requireActivity().onBackPressedDispatcher.addCallback(owner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() = when (vm.currentState) {
                is EditorState.Drawing -> EditorObserver(this@Editor2DFragment, 11).onChanged(Unit)
                else -> EditorObserver(this@Editor2DFragment, 0).onChanged(Unit)
            }
        })

        val panelCallback = when (orientation) {
            Orientation.PORTRAIT -> ProductsEditorBackCallback(productsViewModel, b.slidingLayout)
            Orientation.LANDSCAPE -> ProductsEditorBackCallback(productsViewModel, b.slidingPane)
        }
        // The panel's callback takes back only while the product database is open.
        panelCallback.isEnabled = productsViewModel.isProcessing()
        requireActivity().onBackPressedDispatcher.addCallback(owner, panelCallback)

        // Product database panel: open/close, resize by drag, screen size; a picked product is
        // added to the canvas and the panel closes.
        productsViewModel.processing.observe(owner, PanelObserver(b, this))
        productsViewModel.thumbnailSizes.observe(owner, EditorObserver2(this, b, 1))
        productsViewModel.primaryRatio.observe(owner, EditorObserver2(this, b, 2))
        productsViewModel.secondaryRatio.observe(owner, PanelObserver(this, b, 1))
        productsViewModel.selectedProduct.observe(owner, EditorObserver(this, 17))
        productsViewModel.selectedProduct.observe(owner, EditorObserver(this, 15))

        with(b.toolbarCover) {
            topList.adapter = EditorCoverCategoryAdapter(vm, owner)
            topList.itemAnimator = null
            bottomList.adapter = EditorCoverProductAdapter(vm, owner)
            bottomList.itemAnimator = null
        }

        // Canvas messages and the colour preview.
        vm.resetEvent2.observe(owner, BindingObserver(b, 1))
        vm.undoEvent.observe(owner, BindingObserver(b, 2))
        vm.colorParams2.observe(owner, BindingObserver(b, 3))
        vm.getUnreadCount().observe(owner, BindingObserver(b, 4))
        vm.observeObjects2().observe(owner, EditorObserver2(this, b, 0))

        // Quit, post actions after a gate failure, tools and screens.
        vm.getCancelEvent().observe(owner, EditorObserver(this, 0))
        vm.primaryAnalytics.observe(owner, EditorObserver(this, 2))
        vm.secondaryAnalytics.observe(owner, EditorObserver(this, 3))
        vm.coverDelegate.analyticsFlow().observe(owner, EditorObserver(this, 13))
        vm.leftDelegate.completionEvents2.observe(owner, EditorObserver(this, 4))
        vm.layerDelegate.getProductState().observe(owner, EditorObserver(this, 5))
        vm.reviewDelegate.alertState.observe(owner, EditorObserver(this, 7))
        vm.reviewDelegate.positiveEvent.observe(owner, EditorObserver(this, 8))
        vm.reviewDelegate.contactUsEvent.observe(owner, EditorObserver(this, 9))
        vm.observePostAction().observe(owner, EditorObserver(this, 10))
        vm.coverDelegate.selectedProductFlow().observe(owner, EditorObserver(this, 12))
        vm.tooltipDelegate.results.observe(owner, EditorObserver(this, 14))
        // Emitted by the bottom bar's add-product button (finishSession, EditorCommand kind 1): panel + location.
        vm.redoEvent.observe(owner, EditorObserver(this, 16))

        // Top toolbar: layers, help, options; save, share and contact come from the options menu.
        b.toolbarTop.rightIcon.setOnClickListener(EditorClickListener(this, 0))
        b.toolbarTop.shareIcon.setOnClickListener(EditorClickListener(this, 1))
        b.toolbarTop.moreIcon.setOnClickListener(EditorClickListener(this, 2))

        // Save (named designs keep their name) and save-then-quit from the quit dialog.
        val designsCount = navArgs.designsSize.toInt()
        val hasName = !navArgs.design?.name.isNullOrEmpty()
        vm.getSaveEvent().observe(owner, VisibilityObserver(this, hasName, designsCount, b, 0))
        vm.quitDelegate.quitEvent.observe(owner, VisibilityObserver(this, hasName, designsCount, b, 1))
        vm.getDoneEvent().observe(owner, PanelObserver(this, b, 0))
        vm.getContactEvent().observe(owner, EditorObserver(this, 6))

        observeLiveData(this, vm)

        // A design takes precedence; the photo is used only without one.
        val design = navArgs.design
        val image = navArgs.image
        if (design != null) {
            lifecycleScope.launch { loadDesign(this@Editor2DFragment, design) }
        } else if (image != null && vm.background.value == null) {
            vm.background.asMutableLiveData().value =
                BackgroundEditorObject(UUID.randomUUID(), EditorObjectTexture.UriTexture(image), Float3(), Transformation())
        }
    }

    /**
     * The login (1) or paywall (2) sheet just opened after a gate failure publishes its result on its
     * own back stack entry: a success there runs the pending action (the save or share that was
     * gated), from the one store the component shares. The paywall's wait is the first commit's
     * observeSubscriptionNavigation.
     */
    fun resumeAfterShown(resultKind: Int) {
        lifecycleScope.launch {
            if (resultKind == 2) app.editor.ui.observeSubscriptionNavigation(this@Editor2DFragment, subscriptionViewModel)
            else collectPostActionFromCurrent(EnumOrdinalTables.loginEventName(resultKind), subscriptionViewModel.store)
        }
    }

    /**
     * Saves the canvas as the design image and its thumbnail, then the design itself; [callback]
     * runs once the design is stored. An export failure shows an alert instead.
     */
    fun launchSaveDesign(binding: EditorBinding, callback: (() -> Unit)?): Job = lifecycleScope.launch {
        val ctx = context ?: return@launch
        editorViewModel.showDialog(DialogConfig.ProgressConfig())
        val designFile = File(ctx.filesDir, UUID.randomUUID().toString() + "_design.jpg")
        val thumbFile = File(ctx.filesDir, UUID.randomUUID().toString() + "_design_thumb.jpg")
        // The thumbnail is exported only once the full image succeeded.
        val exported = binding.editorView.exportDrawing(designFile) && binding.editorView.exportDrawing(thumbFile, false)
        editorViewModel.dismissDialog()
        if (exported) {
            editorViewModel.designDelegate.replaceImage2(Uri.fromFile(designFile), Uri.fromFile(thumbFile)) { callback?.invoke() }
        } else {
            editorViewModel.showDialog(DialogConfig.AlertConfig(messageStringRes = R.string.editor_design_export_error))
        }
    }

    /**
     * Runs a save: storage permission first where the system still asks for it, then the design
     * count, then the SaveDesign gate (EditorObserver kind 10) before [action] saves.
     */
    fun showConfirmDialog(hasName: Boolean, designsCount: Int, action: ActionCallback) {
        val ctx = context ?: return
        val needsStorage = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
            ContextCompat.checkSelfPermission(ctx, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
        if (needsStorage) {
            pendingSave = action
            storageLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else {
            startSave(action)
        }
    }

    private fun startSave(action: ActionCallback) {
        EditorTask(this, action).invoke()
    }
}
