/*
 * Binds the editor screen. It holds a 2D editor view, a sliding panel and five included toolbar
 * bindings, and feeds them from an EditorViewModel. Ten view model LiveData streams are registered
 * under local field ids 2, 3, 4, 6, 7, 9, 10, 11, 13 and 14. onFieldChange also accepts ids 0, 1,
 * 5, 8 and 12 for the toolbars. A change sets bit 1<<id, setViewModel sets 0x8000 and
 * invalidateAll sets 0x10000. executeBindings reads only the streams whose own bit, the view-model
 * bit or the full bit is set, pushes the values into the editor view and then runs the toolbars'
 * bindings. Nine small listener classes carry editor view callbacks back to view model methods.
 */
package editor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.editor2.CoverTransformListener;
import app.editor2.EditorAlertListener;
import app.editor2.EditorObjectListener;
import app.editor2.EditorObjectPathListener;
import app.editor2.EditorObjectListener2;
import app.editor2.ForegroundTransformListener;
import app.editor2.ObjectsChangeListener;
import app.editor2.PositionListener;
import app.editor2.SaveFinishedListener;
import app.editor.ui.ZDepthComparator;
import app.support.EditorObjectExtensionsKt;

import com.talreza.android.R;
import com.talreza.android.base.graphics.Float3;
import com.talreza.android.base.graphics.Transformation;
import com.talreza.android.editor.api.model.BackgroundEditorObject;
import com.talreza.android.editor.api.model.CoverEditorObject;
import com.talreza.android.editor.api.model.EditorObject;
import com.talreza.android.editor.api.model.EditorObjectPath;
import com.talreza.android.editor.api.model.EditorState;
import com.talreza.android.editor.api.model.ForegroundEditorObject;
import com.talreza.android.editor.impl.ui.EditorViewModel;
import com.talreza.android.editor.impl.ui.twod.Editor2DView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public class EditorFragmentBinding extends EditorBinding {

    /**
     * Describes the five toolbar layouts included inside the view at binding index 1 and places
     * their bindings at indices 3 to 7. The size 10 matches the ten entries that mapBindings
     * returns.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);

        sIncludes.setIncludes(1,
                new String[]{"editor_toolbar_left", "editor_toolbar_top", "editor_toolbar_bottom", "editor_toolbar_cover", "editor_toolbar_cutout"},
                new int[]{3, 4, 5, 6, 7},
                new int[]{R.layout.editor_toolbar_left, R.layout.editor_toolbar_top,
                        R.layout.editor_toolbar_bottom, R.layout.editor_toolbar_cover,
                        R.layout.editor_toolbar_cutout});

        // The barrier and the product database container are found by view id rather than by tag,
        // landing at indices 8 and 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.barrier, 8);
        sViewsWithIds.put(R.id.product_database_container, 9);
    }

    // listeners forwarding editor view callbacks to the view model
    public ContentTransformedListener mContentTransformedListener;
    /**
     * Each listener is created the first time a view model is bound and is reused afterwards. A
     * later view model only replaces its value field, so the editor view keeps receiving the same
     * listener instance.
     */
    public ObjectTransformedListener mObjectTransformedListener;
    public BackgroundLoadedListener mBackgroundLoadedListener;
    public BackgroundErrorListener mBackgroundErrorListener;
    public ObjectSizeChangedListener mObjectSizeChangedListener;
    public LoadLayersListener mLoadLayersListener;
    public DoubleTapListener mDoubleTapListener;
    public PathDrawnListener mPathDrawnListener;
    public SingleTapListener mSingleTapListener;

    // dirty flags: bits 0-14 observed fields, bit 15 the view model, bit 16 a full rebind
    public long mDirtyFlags = -1L;

    /**
     * Constructor
     */
    public EditorFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private EditorFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 15 as the local field count, matching ids 0 to 14 in onFieldChange. The casts fix
        // which binding index feeds each view or included toolbar.
        super(bindingComponent, root, 15,
                (Barrier) bindings[8],
                (ConstraintLayout) bindings[1],
                (EditorBottomBarBinding) bindings[5],
                (EditorTooltipsBinding) bindings[6],
                (EditorHeaderBinding) bindings[7],
                (Editor2DBinding) bindings[3],
                (EditorLayoutBinding) bindings[4],
                (Editor2DView) bindings[2],
                (FragmentContainerView) bindings[9]
                , null
                ,(SlidingUpPanelLayout) bindings[0]
        );

        this.contentLayout.setTag(null);
        // Setting each toolbar as a contained binding routes its rebind requests through this
        // binding, whose executeBindings runs the toolbars at the end.
        setContainedBinding(this.toolbarBottom);
        setContainedBinding(this.toolbarCover);
        setContainedBinding(this.toolbarCutout);
        setContainedBinding(this.toolbarLeft);
        setContainedBinding(this.toolbarTop);
        this.editorView.setTag(null);
        this.slidingLayout.setTag(null);

        // Storing the binding on the root view lets it be found from that view. invalidateAll then
        // sets 0x10000, so the first pass reads every stream and attaches all listeners.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending means that this binding still has dirty bits or that any toolbar has work. The
        // toolbars are checked in order, and the first true ends the check.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLeft.hasPendingBindings()) {
            return true;
        }
        if (toolbarTop.hasPendingBindings()) {
            return true;
        }
        if (toolbarBottom.hasPendingBindings()) {
            return true;
        }
        if (toolbarCover.hasPendingBindings()) {
            return true;
        }
        if (toolbarCutout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x10000 is set here, but every mask in executeBindings includes it, so
            // every block runs. The toolbars are invalidated as well because their bindings are
            // executed from this binding.
            mDirtyFlags = 0x10000L;
        }
        toolbarLeft.invalidateAll();
        toolbarTop.invalidateAll();
        toolbarBottom.invalidateAll();
        toolbarCover.invalidateAll();
        toolbarCutout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each id maps to one bit: id n sets 1<<n, so id 7 (the selected object id) sets 0x80. An
        // unknown id returns false and schedules nothing.
        switch (localFieldId) {
            case 0:
                return onChangeToolbarCover((EditorTooltipsBinding) object, fieldId);
            case 1:
                return onChangeToolbarTop((EditorLayoutBinding) object, fieldId);
            case 2:
                return onChangeViewModelState((LiveData<EditorState>) object, fieldId);
            case 3:
                return onChangeViewModelBackgroundObject((LiveData<BackgroundEditorObject>) object, fieldId);
            case 4:
                return onChangeViewModelShowDeleteEvent((LiveData<Unit>) object, fieldId);
            case 5:
                return onChangeToolbarLeft((Editor2DBinding) object, fieldId);
            case 6:
                return onChangeViewModelTransformingContent((LiveData<Boolean>) object, fieldId);
            case 7:
                return onChangeViewModelSelectedObjectId((LiveData<UUID>) object, fieldId);
            case 8:
                return onChangeToolbarBottom((EditorBottomBarBinding) object, fieldId);
            case 9:
                return onChangeViewModelPath((LiveData<EditorObjectPath>) object, fieldId);
            case 10:
                return onChangeViewModelDrawingEnabled((LiveData<Boolean>) object, fieldId);
            case 11:
                return onChangeViewModelHighlightedObjectId((LiveData<UUID>) object, fieldId);
            case 12:
                return onChangeToolbarCutout((EditorHeaderBinding) object, fieldId);
            case 13:
                return onChangeViewModelForegroundObjects((LiveData<List<ForegroundEditorObject>>) object, fieldId);
            case 14:
                return onChangeViewModelMovingCamera((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change (0) marks the field dirty. Any other fieldId returns false,
     * so no rebind is requested.
     */
    private boolean onChangeToolbarCover(EditorTooltipsBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbarTop(EditorLayoutBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelState(LiveData<EditorState> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBackgroundObject(LiveData<BackgroundEditorObject> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowDeleteEvent(LiveData<Unit> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * No mask in executeBindings tests the toolbar bits 0x1, 0x2, 0x20, 0x100 and 0x1000 on their
     * own. Setting them only leads to a pass that ends by executing the toolbars' bindings.
     */
    private boolean onChangeToolbarLeft(Editor2DBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTransformingContent(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSelectedObjectId(LiveData<UUID> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbarBottom(EditorBottomBarBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPath(LiveData<EditorObjectPath> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDrawingEnabled(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHighlightedObjectId(LiveData<UUID> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeToolbarCutout(EditorHeaderBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelForegroundObjects(LiveData<List<ForegroundEditorObject>> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4000 is the highest field bit. Together with 0x8000 and 0x10000 it forms the 0x1c000
     * mask that re-reads the moving-camera stream.
     */
    private boolean onChangeViewModelMovingCamera(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The super call hands the owner to this binding's LiveData registrations. The toolbars
        // get the same owner, so their own observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbarLeft.setLifecycleOwner(lifecycleOwner);
        toolbarTop.setLifecycleOwner(lifecycleOwner);
        toolbarBottom.setLifecycleOwner(lifecycleOwner);
        toolbarCover.setLifecycleOwner(lifecycleOwner);
        toolbarCutout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 24, the view model, is accepted; any other id returns false and leaves
        // the binding unchanged.
        if (variableId != 24) {
            return false;
        }
        setViewModel((EditorViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(EditorViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x8000 is in every mask of executeBindings, so a new view model re-registers all
            // streams, refreshes the listeners and passes the model to each toolbar.
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Because the flags are read and cleared under the lock, a change that arrives during
            // this pass marks a bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        BackgroundEditorObject LD2DBackgroundEditorObject = null;

        boolean LDBoolCoverChooserDataLive = false;

        boolean LDBoolDrawingEnabled = false;

        UUID LDUuidHighlightedObjectDataLive = null;

        Unit LDUnitShowDeleteLive = null;

        List<ForegroundEditorObject> LDListForegroundObjectDataLive = null;

        EditorObjectPath LDEditorObjectPathPathLive = null;

        EditorViewModel vm = viewModel;

        ContentTransformedListener viewModelTransformContentAndroidxDatabindingObservable = null;

        boolean LDBoolTransformingContent = false;

        BackgroundErrorListener viewModelOnErrorFnAndroidxDatabindingObservable = null;

        EditorState LDEditorStateStateLive = null;

        BackgroundLoadedListener viewModelOnLoadedFnAndroidxDatabindingObservable = null;

        ObjectTransformedListener viewModelTransformedFnAndroidxDatabindingObservable = null;

        ObjectSizeChangedListener viewModelOnWidthChangeFnAndroidxDatabindingObservable = null;

        DoubleTapListener viewModelDoubleTapFnAndroidxDatabindingObservable = null;

        PathDrawnListener viewModelPathDrawnFnAndroidxDatabindingObservable = null;

        SingleTapListener viewModelSingleTapFnAndroidxDatabindingObservable = null;

        LoadLayersListener viewModelLoadLayersFnAndroidxDatabindingObservable = null;

        UUID LDUuidSelectedObjectIdLive = null;

        // 0x1eedc covers the ten stream bits plus 0x8000 and 0x10000. A pass triggered only by
        // toolbar bits skips every read below.
        if ((dirtyFlags & 0x1eedcL) != 0) {

            if ((dirtyFlags & 0x18000L) != 0) {

                // With a null view model no listener is prepared, so the locals stay null and the
                // editor view below receives null for every callback.
                if (vm != null) {
                    if (mContentTransformedListener == null) {
                        mContentTransformedListener = new ContentTransformedListener();
                    }
                    mContentTransformedListener.value = vm;
                    viewModelTransformContentAndroidxDatabindingObservable = mContentTransformedListener;

                    if (mObjectTransformedListener == null) {
                        mObjectTransformedListener = new ObjectTransformedListener();
                    }
                    mObjectTransformedListener.value = vm;
                    viewModelTransformedFnAndroidxDatabindingObservable = mObjectTransformedListener;

                    if (mBackgroundLoadedListener == null) {
                        mBackgroundLoadedListener = new BackgroundLoadedListener();
                    }
                    mBackgroundLoadedListener.value = vm;
                    viewModelOnLoadedFnAndroidxDatabindingObservable = mBackgroundLoadedListener;

                    if (mBackgroundErrorListener == null) {
                        mBackgroundErrorListener = new BackgroundErrorListener();
                    }
                    mBackgroundErrorListener.value = vm;
                    viewModelOnErrorFnAndroidxDatabindingObservable = mBackgroundErrorListener;

                    if (mObjectSizeChangedListener == null) {
                        mObjectSizeChangedListener = new ObjectSizeChangedListener();
                    }
                    mObjectSizeChangedListener.value = vm;
                    viewModelOnWidthChangeFnAndroidxDatabindingObservable = mObjectSizeChangedListener;

                    if (mLoadLayersListener == null) {
                        mLoadLayersListener = new LoadLayersListener();
                    }
                    mLoadLayersListener.value = vm;
                    viewModelLoadLayersFnAndroidxDatabindingObservable = mLoadLayersListener;

                    if (mDoubleTapListener == null) {
                        mDoubleTapListener = new DoubleTapListener();
                    }
                    mDoubleTapListener.value = vm;
                    viewModelDoubleTapFnAndroidxDatabindingObservable = mDoubleTapListener;

                    if (mPathDrawnListener == null) {
                        mPathDrawnListener = new PathDrawnListener();
                    }
                    mPathDrawnListener.value = vm;
                    viewModelPathDrawnFnAndroidxDatabindingObservable = mPathDrawnListener;

                    if (mSingleTapListener == null) {
                        mSingleTapListener = new SingleTapListener();
                    }
                    mSingleTapListener.value = vm;
                    viewModelSingleTapFnAndroidxDatabindingObservable = mSingleTapListener;
                }
            }

            // Each stream is re-registered under the id whose onFieldChange case sets its bit, so
            // its next change lands back in this block. Example: state uses id 2, bit 0x4 and mask
            // 0x18004.
            if ((dirtyFlags & 0x18004L) != 0) {
                LiveData<EditorState> viewModelState = (vm != null) ? vm.getState() : null;
                updateLiveDataRegistration(2, viewModelState);
                // A null view model or LiveData gives a null value, and that null is still passed
                // to the editor view below.
                LDEditorStateStateLive = (viewModelState != null) ? viewModelState.getValue() : null;
            }

            if ((dirtyFlags & 0x18008L) != 0) {
                LiveData<BackgroundEditorObject> viewModelBackgroundObject = (vm != null) ? vm.getBackgroundObject() : null;
                updateLiveDataRegistration(3, viewModelBackgroundObject);
                LD2DBackgroundEditorObject = (viewModelBackgroundObject != null) ? viewModelBackgroundObject.getValue() : null;
            }

            if ((dirtyFlags & 0x18010L) != 0) {
                LiveData<Unit> viewModelShowDeleteEvent = (vm != null) ? vm.getShowDeleteEvent() : null;
                updateLiveDataRegistration(4, viewModelShowDeleteEvent);
                LDUnitShowDeleteLive = (viewModelShowDeleteEvent != null) ? viewModelShowDeleteEvent.getValue() : null;
            }

            if ((dirtyFlags & 0x18040L) != 0) {
                LiveData<Boolean> viewModelTransformingContent = (vm != null) ? vm.transformingContent : null;
                updateLiveDataRegistration(6, viewModelTransformingContent);
                // safeUnbox turns a null Boolean into false, so an absent stream or an unset value
                // means content is not being transformed.
                LDBoolTransformingContent =
                    safeUnbox((viewModelTransformingContent != null) ? viewModelTransformingContent.getValue() : null);
            }

            if ((dirtyFlags & 0x18080L) != 0) {
                LiveData<UUID> viewModelSelectedObjectId = (vm != null) ? vm.getSelectedObjectId() : null;
                updateLiveDataRegistration(7, viewModelSelectedObjectId);
                LDUuidSelectedObjectIdLive = (viewModelSelectedObjectId != null) ? viewModelSelectedObjectId.getValue() : null;
            }

            if ((dirtyFlags & 0x18200L) != 0) {
                LiveData<EditorObjectPath> viewModelPath = (vm != null) ? vm.getPath() : null;
                updateLiveDataRegistration(9, viewModelPath);
                LDEditorObjectPathPathLive = (viewModelPath != null) ? viewModelPath.getValue() : null;
            }

            if ((dirtyFlags & 0x18400L) != 0) {
                LiveData<Boolean> viewModelDrawingEnabled = (vm != null) ? vm.drawingEnabled : null;
                updateLiveDataRegistration(10, viewModelDrawingEnabled);
                LDBoolDrawingEnabled =
                    safeUnbox((viewModelDrawingEnabled != null) ? viewModelDrawingEnabled.getValue() : null);
            }

            if ((dirtyFlags & 0x18800L) != 0) {
                LiveData<UUID> viewModelHighlightedObjectId = (vm != null) ? vm.getHighlightedObjectId() : null;
                updateLiveDataRegistration(11, viewModelHighlightedObjectId);
                LDUuidHighlightedObjectDataLive = (viewModelHighlightedObjectId != null) ? viewModelHighlightedObjectId.getValue() : null;
            }

            if ((dirtyFlags & 0x1a000L) != 0) {
                LiveData<List<ForegroundEditorObject>> viewModelForegroundObjects = (vm != null) ? vm.getForegroundObjects() : null;
                updateLiveDataRegistration(13, viewModelForegroundObjects);
                LDListForegroundObjectDataLive = (viewModelForegroundObjects != null) ? viewModelForegroundObjects.getValue() : null;
            }

            if ((dirtyFlags & 0x1c000L) != 0) {
                LiveData<Boolean> viewModelMovingCamera = (vm != null) ? vm.getMovingCamera() : null;
                updateLiveDataRegistration(14, viewModelMovingCamera);
                LDBoolCoverChooserDataLive =
                    safeUnbox((viewModelMovingCamera != null) ? viewModelMovingCamera.getValue() : null);
            }

        }

        // The toolbars get the view model, and the editor view gets its nine callbacks, only when
        // the model changed or on a full rebind, not on stream changes.
        if ((dirtyFlags & 0x18000L) != 0) {
            this.toolbarBottom.setViewModel(vm);
            this.toolbarCover.setViewModel(vm);
            this.toolbarCutout.setViewModel(vm);
            this.toolbarLeft.setViewModel(vm);
            this.toolbarTop.setViewModel(vm);
            this.editorView.setOnContentTransformedListener(viewModelTransformContentAndroidxDatabindingObservable);
            this.editorView.setOnDoubleTapListener(viewModelDoubleTapFnAndroidxDatabindingObservable);
            this.editorView.setOnObjectSizeChangedListener(viewModelOnWidthChangeFnAndroidxDatabindingObservable);
            this.editorView.setOnObjectTransformedListener(viewModelTransformedFnAndroidxDatabindingObservable);
            this.editorView.setOnPathDrawnListener(viewModelPathDrawnFnAndroidxDatabindingObservable);
            this.editorView.setOnBackgroundLoadedListener(viewModelOnLoadedFnAndroidxDatabindingObservable);
            this.editorView.setOnBackgroundErrorListener(viewModelOnErrorFnAndroidxDatabindingObservable);
            this.editorView.setOnSingleTapListener(viewModelSingleTapFnAndroidxDatabindingObservable);
            this.editorView.setOnLoadLayersListener(viewModelLoadLayersFnAndroidxDatabindingObservable);
        }

        if ((dirtyFlags & 0x18004L) != 0) {
            this.editorView.setCurrentState(LDEditorStateStateLive);
        }
        if ((dirtyFlags & 0x18008L) != 0) {
            this.editorView.setBackgroundObject(LD2DBackgroundEditorObject);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
            // the event carries no data; any value triggers it
            if (LDUnitShowDeleteLive != null) {
                // Nothing happens while the value is null, for example before the first event or
                // without a view model.
                this.editorView.showDelete();
            }
        }
        if ((dirtyFlags & 0x18400L) != 0) {
            // Receives false when no drawing stream or value exists, because of the safeUnbox
            // above.
            this.editorView.setDrawingPath(LDBoolDrawingEnabled);
        }
        if ((dirtyFlags & 0x18800L) != 0) {
            EditorObjectExtensionsKt.highlightObject(this.editorView, LDUuidHighlightedObjectDataLive);
        }
        if ((dirtyFlags & 0x1a000L) != 0) {
            // The list is copied and sorted with ZDepthComparator on every pass that reaches this
            // line. A null list becomes an empty list, so the editor view never receives null
            // here.
            this.editorView.setForegroundObjects(LDListForegroundObjectDataLive != null
                    ? CollectionsKt.sortedWith(LDListForegroundObjectDataLive, new ZDepthComparator())
                    : java.util.Collections.emptyList());
        }
        if ((dirtyFlags & 0x1c000L) != 0) {
            // As with drawing, an absent stream or value means the camera is not moving.
            this.editorView.setMovingCamera(LDBoolCoverChooserDataLive);
        }
        if ((dirtyFlags & 0x18200L) != 0) {
            this.editorView.setPath(LDEditorObjectPathPathLive);
        }
        if ((dirtyFlags & 0x18080L) != 0) {
            this.editorView.setSelectedObjectId(LDUuidSelectedObjectIdLive);
        }
        if ((dirtyFlags & 0x18040L) != 0) {
            this.editorView.setTransformingContent(LDBoolTransformingContent);
        }
        // Each toolbar's pending bindings run at the end of every pass, whatever bits were set,
        // after the view model has been handed to the toolbars above.
        executeBindingsOn(this.toolbarLeft);
        executeBindingsOn(this.toolbarTop);
        executeBindingsOn(this.toolbarBottom);
        executeBindingsOn(this.toolbarCover);
        executeBindingsOn(this.toolbarCutout);
    }

    /**
     * Forwards cover transformation changes, with their persist flag, to
     * replaceCoverTransformation. value is set before the listener is handed to the editor view.
     */
    public static class ContentTransformedListener implements CoverTransformListener {
        public EditorViewModel value;

        @Override
        public void onTransformChanged(CoverEditorObject obj, Transformation transformation,
                                         boolean persist) {
            this.value.replaceCoverTransformation(obj, transformation, persist);
        }
    }

    /**
     * Foreground transformation changes go to transformForeground with their persist flag.
     */
    public static class ObjectTransformedListener implements ForegroundTransformListener {
        public EditorViewModel value;

        @Override
        public void onTransformChanged(ForegroundEditorObject obj, Transformation transformation,
                                        boolean persist) {
            this.value.transformForeground(obj, transformation, persist);
        }
    }

    /**
     * The background finished loading: the design delegate may add the design's objects.
     */
    public static class BackgroundLoadedListener implements SaveFinishedListener {
        public EditorViewModel value;

        @Override
        public void onSaveFinished() {
            // Runs when the editor view reports through onSaveFinished and calls reset on the view
            // model's design delegate.
            this.value.designDelegate.reset();
        }
    }

    /**
     * The background failed to load: the design delegate tells the user and closes the editor.
     */
    public static class BackgroundErrorListener implements EditorAlertListener {
        public EditorViewModel value;

        @Override
        public void onDismiss() {
            // When the editor view calls onDismiss, clear is called on the view model's design
            // delegate.
            this.value.designDelegate.clear();
        }
    }

    /**
     * Size changes arrive as a Float3 of widths and are applied through resizeObject.
     */
    public static class ObjectSizeChangedListener implements PositionListener {
        public EditorViewModel value;

        @Override
        public void onPositionChanged(EditorObject obj, Float3 widths) {
            this.value.resizeObject(obj, widths);
        }
    }

    /**
     * The raw List from the callback is passed unchanged to loadObjects2.
     */
    public static class LoadLayersListener implements ObjectsChangeListener {
        public EditorViewModel value;

        @Override
        public void onObjectsChanged(List objects) {
            this.value.loadObjects2(objects);
        }
    }

    /**
     * A double tap on an object passes it to selectBackgroundObject.
     */
    public static class DoubleTapListener implements EditorObjectListener {
        public EditorViewModel value;

        @Override
        public void onObjectSelected(EditorObject obj) {
            this.value.selectBackgroundObject(obj);
        }
    }

    /**
     * Each drawn path is added to its object through addDrawingPath.
     */
    public static class PathDrawnListener implements EditorObjectPathListener {
        public EditorViewModel value;

        @Override
        public void onObjectPathChanged(EditorObject obj, EditorObjectPath points) {
            this.value.addDrawingPath(obj, points);
        }
    }

    /**
     * A single tap passes the tapped object to selectEditorObject.
     */
    public static class SingleTapListener implements EditorObjectListener2 {
        public EditorViewModel value;

        @Override
        public void onObjectChanged(EditorObject obj) {
            this.value.selectEditorObject(obj);
        }
    }
}
