/*
 * Binds an EditorViewModel to the editor screen. It pushes nine LiveData values from the model
 * into an Editor2DView, hands the same model to five included toolbar bindings, and installs nine
 * listener objects that route the view's callbacks back into view-model methods. Pending work is
 * one long of dirty bits: the onChange handlers and setViewModel OR bits in, invalidateAll assigns
 * the full-rebind bit, and executeBindings snapshots and zeroes the word, then runs only the
 * blocks whose mask overlaps it. Each LiveData is observed through a numbered slot that
 * executeBindings renews, so it starts reporting changes once a pass has registered it.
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
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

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

import app.editor2.EditorAlertListener;
import app.editor2.SaveFinishedListener;
import app.editor2.CoverTransformListener;
import app.editor2.EditorObjectListener;
import app.editor2.ObjectsChangeListener;
import app.editor2.PositionListener;
import app.editor2.ForegroundTransformListener;
import app.editor2.EditorObjectPathListener;
import app.editor2.EditorObjectListener2;

import app.support.EditorObjectExtensionsKt;

import app.editor.ui.ZDepthComparator;

import java.util.List;
import java.util.UUID;

/**
 * The view fields (editorView, toolbarLeft and the other toolbars, contentLayout, slidingPane) and
 * the viewModel field used here are inherited from EditorBinding, not declared in this class.
 */
public class EditorFragmentBinding2 extends EditorBinding {

    /**
     * Describes the five toolbar layouts included under the view at binding index 1, placing them
     * at indexes 3 to 7 of the ten-entry array that mapBindings fills.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids that are bound to no variable but still need a reference to their index in the
     * bindings array: the barrier to 8 and the product container to 9.
     */
    public static final SparseIntArray sParams;
    // listeners handed to the editor view, created lazily per view model
    public EditorFragmentBinding2.ContentTransformedListener mViewModelContentTransformedAppEditor2CoverTransformListener;
    public EditorFragmentBinding2.ObjectTransformedListener mViewModelObjectTransformedAppEditor2ForegroundTransformListener;
    public EditorFragmentBinding2.BackgroundLoadedListener mViewModelBackgroundLoadedAppEditor2SaveFinishedListener;
    public EditorFragmentBinding2.BackgroundErrorListener mViewModelBackgroundErrorAppEditor2EditorAlertListener;
    public EditorFragmentBinding2.ObjectSizeListener mViewModelObjectSizeAppEditor2PositionListener;
    public EditorFragmentBinding2.LoadLayersListener mViewModelLoadLayersAppEditor2ObjectsChangeListener;
    public EditorFragmentBinding2.DoubleTapListener mViewModelDoubleTapAppEditor2EditorObjectListener;
    public EditorFragmentBinding2.PathDrawnListener mViewModelPathDrawnAppEditor2EditorObjectPathListener;
    public EditorFragmentBinding2.SingleTapListener mViewModelSingleTapAppEditor2EditorObjectListener2;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces that with the
     * single full-rebind bit 0x10000. Every access in this class happens inside
     * synchronized(this).
     */
    public long mDirtyFlags = -1L;

	static {
		sParams = new SparseIntArray();
		sParams.put(R.id.barrier, 8);
		sParams.put(R.id.product_database_container, 9);
		sIncludes = new ViewDataBinding.IncludedLayouts(10);
		// The three arrays are parallel, so entry k of each describes the same include; for
		// example, index 5 pairs the name editor_toolbar_bottom with
		// R.layout.editor_toolbar_bottom.
		sIncludes.setIncludes(1, new String[]{"editor_toolbar_left", "editor_toolbar_top", "editor_toolbar_bottom", "editor_toolbar_cover", "editor_toolbar_cutout"}, new int[] {3, 4, 5, 6, 7}, new int[] {R.layout.editor_toolbar_left, R.layout.editor_toolbar_top,
				R.layout.editor_toolbar_bottom, R.layout.editor_toolbar_cover,
				R.layout.editor_toolbar_cutout});
	}

    /**
     * mapBindings walks the inflated view tree and fills a ten-slot array guided by sIncludes and
     * sParams; the private constructor then casts each slot to its expected type.
     */
    public EditorFragmentBinding2(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 10, sIncludes, sParams));
    }

    /**
     * Passes 15 as the local field count, matching slots 0 to 14 handled in onFieldChange. In the
     * bindings array, 0 to 2 are the sliding pane, content layout and editor view, 3 to 7 the
     * included bindings, and 8 and 9 the views named in sParams.
     */
    private EditorFragmentBinding2(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 15, (Barrier) bindings[8], (ConstraintLayout) bindings[1],
                (EditorBottomBarBinding) bindings[5], (EditorTooltipsBinding) bindings[6],
                (EditorHeaderBinding) bindings[7], (Editor2DBinding) bindings[3],
                (EditorLayoutBinding) bindings[4], (Editor2DView) bindings[2],
                (FragmentContainerView) bindings[9], (SlidingPaneLayout) bindings[0], null);
        // Clears the tag that mapBindings used to find this view, leaving the tag free once the
        // reference is stored.
        this.contentLayout.setTag(null);
        // Registering each toolbar as a contained binding makes a rebind request from that toolbar
        // go through this binding, which then runs it in executeBindings.
        setContainedBinding(this.toolbarBottom);
        setContainedBinding(this.toolbarCover);
        setContainedBinding(this.toolbarCutout);
        setContainedBinding(this.toolbarLeft);
        setContainedBinding(this.toolbarTop);
        this.editorView.setTag(null);
        this.slidingPane.setTag(null);
        // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding on the root
        // return this object.
        view.setTag(R.id.dataBinding, this);
        // Marks everything dirty and schedules the first pass; until that pass runs, no LiveData
        // slot is registered.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.toolbarLeft.hasPendingBindings()) return true;
        if (this.toolbarTop.hasPendingBindings()) return true;
        if (this.toolbarBottom.hasPendingBindings()) return true;
        if (this.toolbarCover.hasPendingBindings()) return true;
        return this.toolbarCutout.hasPendingBindings();

    }

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Assigns rather than ORs. The single bit 0x10000 is part of every mask tested in
			// executeBindings, so the next pass rereads all values, rebuilds listeners and
			// re-registers every LiveData slot.
			this.mDirtyFlags = 65536L;
		}

		toolbarLeft.invalidateAll();
		toolbarTop.invalidateAll();
		toolbarBottom.invalidateAll();
		toolbarCover.invalidateAll();
		toolbarCutout.invalidateAll();
		// The toolbars are invalidated first, so the executeBindingsOn calls at the end of this
		// binding's next pass find them fully dirty.
		this.requestRebind();
    }

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeInclude0((EditorTooltipsBinding) object, fieldId);
			case 1:
				return onChangeInclude1((EditorLayoutBinding) object, fieldId);
			case 2:
				return onChangeViewModelState((LiveData<EditorState>) object, fieldId);
			case 3:
				return onChangeViewModelBackgroundObject((LiveData<BackgroundEditorObject>) object, fieldId);
			case 4:
				return onChangeViewModelBackgroundLoaded((LiveData<kotlin.Unit>) object, fieldId);
			case 5:
				return onChangeInclude2((Editor2DBinding) object, fieldId);
			case 6:
				return onChangeViewModelTransformingContent((LiveData<Boolean>) object, fieldId);
			case 7:
				return onChangeViewModelSelectedObjectId((LiveData<UUID>) object, fieldId);
			case 8:
				return onChangeInclude3((EditorBottomBarBinding) object, fieldId);
			case 9:
				return onChangeViewModelPath((LiveData<EditorObjectPath>) object, fieldId);
			case 10:
				return onChangeViewModelDrawingPath((LiveData<Boolean>) object, fieldId);
			case 11:
				return onChangeViewModelHighlightObjectId((LiveData<UUID>) object, fieldId);
			case 12:
				return onChangeInclude4((EditorHeaderBinding) object, fieldId);
			case 13:
				return onChangeViewModelForegroundObjects((LiveData<List<ForegroundEditorObject>>) object, fieldId);
			case 14:
				return onChangeViewModelMovingCamera((LiveData<Boolean>) object, fieldId);
			default:
				return false;
		}
	}

	/**
	 * Only fieldId 0, which data binding uses for a change of the whole object, sets a bit; every
	 * handler below follows the same pattern. Bit 1L lies outside the 0x1eedc mask, so it
	 * refreshes no editor value and only leads to the toolbar passes.
	 */
	private boolean onChangeInclude0(EditorTooltipsBinding $include, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				this.mDirtyFlags |= 1L;
			}
			return true;
		}
		return false;
    }

	private boolean onChangeInclude1(EditorLayoutBinding $include, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				this.mDirtyFlags |= 2L;
			}
			return true;
		}
		return false;
    }

	/**
	 * Bit 0x4 selects the state block: the pass rereads viewModel.getState() and calls
	 * setCurrentState.
	 */
	private boolean onChangeViewModelState(LiveData<EditorState> viewModelState, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				this.mDirtyFlags |= 4L;
			}
			return true;
		}
		return false;
    }

	private boolean onChangeViewModelBackgroundObject(LiveData<BackgroundEditorObject> viewModelBackgroundObject, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				this.mDirtyFlags |= 8L;
			}
			return true;
		}
		return false;
    }

	/**
	 * Slot 4 holds the LiveData from viewModel.getShowDeleteEvent(). Its bit 0x10 leads to
	 * editorView.showDelete() when the value is non-null.
	 */
	private boolean onChangeViewModelBackgroundLoaded(LiveData<kotlin.Unit> viewModelBackgroundLoaded, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				this.mDirtyFlags |= 16L;
			}
			return true;
		}
		return false;
    }

	/**
	 * Bit 32 is another include bit outside 0x1eedc, like the other include handlers.
	 */
	private boolean onChangeInclude2(Editor2DBinding $include, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				this.mDirtyFlags |= 32L;
			}
			return true;
		}
		return false;
    }

	private boolean onChangeViewModelTransformingContent(LiveData<Boolean> viewModelTransformingContent, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				this.mDirtyFlags |= 64L;
			}
			return true;
		}
		return false;
    }

	/**
	 * Example: the selected id changes, slot 7 sets 0x80, and the next pass skips the listener
	 * block because 0x18000 & 0x80 is 0. It then runs only the 0x18080 block and calls
	 * setSelectedObjectId.
	 */
	private boolean onChangeViewModelSelectedObjectId(LiveData<UUID> viewModelSelectedObjectId, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				this.mDirtyFlags |= 128L;
			}
			return true;
		}
		return false;
    }

	private boolean onChangeInclude3(EditorBottomBarBinding $include, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				this.mDirtyFlags |= 256L;
			}
			return true;
		}
		return false;
    }

	private boolean onChangeViewModelPath(LiveData<EditorObjectPath> viewModelPath, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				this.mDirtyFlags |= 512L;
			}
			return true;
		}
		return false;
    }

	private boolean onChangeViewModelDrawingPath(LiveData<Boolean> viewModelDrawingPath, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				this.mDirtyFlags |= 1024L;
			}
			return true;
		}
		return false;
    }

	private boolean onChangeViewModelHighlightObjectId(LiveData<UUID> viewModelHighlightObjectId, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				this.mDirtyFlags |= 2048L;
			}
			return true;
		}
		return false;
    }

	private boolean onChangeInclude4(EditorHeaderBinding $include, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				this.mDirtyFlags |= 4096L;
			}
			return true;
		}
		return false;
    }

	/**
	 * Bit 0x2000 leads to a fresh sort of the foreground list before it reaches the view.
	 */
	private boolean onChangeViewModelForegroundObjects(LiveData<List<ForegroundEditorObject>> viewModelForegroundObjects, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				this.mDirtyFlags |= 8192L;
			}
			return true;
		}
		return false;
    }

	/**
	 * Bit 0x4000 = 1 << 14, the highest slot, matching the local field count of 15 passed to the
	 * super constructor.
	 */
	private boolean onChangeViewModelMovingCamera(LiveData<Boolean> viewModelMovingCamera, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				this.mDirtyFlags |= 16384L;
			}
			return true;
		}
		return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        toolbarLeft.setLifecycleOwner(owner);
        toolbarTop.setLifecycleOwner(owner);
        toolbarBottom.setLifecycleOwner(owner);
        toolbarCover.setLifecycleOwner(owner);
        toolbarCutout.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
            mDirtyFlags |= 0x8000L;
        }
        // id of the viewModel variable
        notifyPropertyChanged(24);
        // Schedules executeBindings instead of running it, so several setter calls before the next
        // frame share one pass.
        requestRebind();
    }

	@Override
	public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and zeroing the word in one locked step means a change arriving mid-pass sets
            // fresh bits and triggers another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Every read below goes through this local copy, so with a null model each LiveData, value
        // and listener in the pass is null or false.
        EditorViewModel viewModel = this.viewModel;
        boolean movingCamera = false;
        // backgroundLoaded and movingCamera get defaults here because their gather blocks have no
        // else branch.
        kotlin.Unit backgroundLoaded = null;
        BackgroundLoadedListener backgroundLoadedListener;
        BackgroundErrorListener backgroundErrorListener;
        LoadLayersListener loadLayersListener;
        DoubleTapListener doubleTapListener;
        PathDrawnListener pathDrawnListener;
        EditorState state;
        SingleTapListener singleTapListener;
        boolean transformingContent;
        UUID selectedObjectId;
        EditorObjectPath path;
        UUID highlightObjectId;
        ContentTransformedListener contentTransformedListener;
        BackgroundEditorObject backgroundObject;
        ObjectTransformedListener objectTransformedListener;
        ObjectSizeListener objectSizeListener;
        boolean drawingPath;
        List foregroundObjects;
        // bits 0x4..0x4000 follow the observed fields, 0x8000 is the view model, 0x10000 a full rebind
        if ((0x1eedcL & dirtyFlags) != 0L) {
            // Listeners are refreshed only on a model change or a full rebind. With a null model
            // they stay null, and the apply block below passes null to the editor view's setters.
            if ((dirtyFlags & 0x18000L) != 0L && viewModel != null) {
                contentTransformedListener = mViewModelContentTransformedAppEditor2CoverTransformListener;
                if (contentTransformedListener == null) {
                    contentTransformedListener = new ContentTransformedListener();
                    mViewModelContentTransformedAppEditor2CoverTransformListener = contentTransformedListener;
                }
                contentTransformedListener.viewModel = viewModel;
                objectTransformedListener = mViewModelObjectTransformedAppEditor2ForegroundTransformListener;
                if (objectTransformedListener == null) {
                    objectTransformedListener = new ObjectTransformedListener();
                    mViewModelObjectTransformedAppEditor2ForegroundTransformListener = objectTransformedListener;
                }
                objectTransformedListener.viewModel = viewModel;
                backgroundLoadedListener = mViewModelBackgroundLoadedAppEditor2SaveFinishedListener;
                if (backgroundLoadedListener == null) {
                    backgroundLoadedListener = new BackgroundLoadedListener();
                    mViewModelBackgroundLoadedAppEditor2SaveFinishedListener = backgroundLoadedListener;
                }
                backgroundLoadedListener.viewModel = viewModel;
                backgroundErrorListener = mViewModelBackgroundErrorAppEditor2EditorAlertListener;
                if (backgroundErrorListener == null) {
                    backgroundErrorListener = new BackgroundErrorListener();
                    mViewModelBackgroundErrorAppEditor2EditorAlertListener = backgroundErrorListener;
                }
                backgroundErrorListener.viewModel = viewModel;
                objectSizeListener = mViewModelObjectSizeAppEditor2PositionListener;
                if (objectSizeListener == null) {
                    objectSizeListener = new ObjectSizeListener();
                    mViewModelObjectSizeAppEditor2PositionListener = objectSizeListener;
                }
                objectSizeListener.viewModel = viewModel;
                loadLayersListener = mViewModelLoadLayersAppEditor2ObjectsChangeListener;
                if (loadLayersListener == null) {
                    loadLayersListener = new LoadLayersListener();
                    mViewModelLoadLayersAppEditor2ObjectsChangeListener = loadLayersListener;
                }
                loadLayersListener.viewModel = viewModel;
                doubleTapListener = mViewModelDoubleTapAppEditor2EditorObjectListener;
                if (doubleTapListener == null) {
                    doubleTapListener = new DoubleTapListener();
                    mViewModelDoubleTapAppEditor2EditorObjectListener = doubleTapListener;
                }
                doubleTapListener.viewModel = viewModel;
                pathDrawnListener = mViewModelPathDrawnAppEditor2EditorObjectPathListener;
                if (pathDrawnListener == null) {
                    pathDrawnListener = new PathDrawnListener();
                    mViewModelPathDrawnAppEditor2EditorObjectPathListener = pathDrawnListener;
                }
                pathDrawnListener.viewModel = viewModel;
                singleTapListener = mViewModelSingleTapAppEditor2EditorObjectListener2;
                if (singleTapListener == null) {
                    singleTapListener = new SingleTapListener();
                    mViewModelSingleTapAppEditor2EditorObjectListener2 = singleTapListener;
                }
                singleTapListener.viewModel = viewModel;
            } else {
                singleTapListener = null;
                contentTransformedListener = null;
                backgroundErrorListener = null;
                objectSizeListener = null;
                objectTransformedListener = null;
                backgroundLoadedListener = null;
                loadLayersListener = null;
                doubleTapListener = null;
                pathDrawnListener = null;
            }
            // Each LiveData block has the same shape: fetch the LiveData from the model,
            // re-register its slot so the observer follows the current instance, then read the
            // value. A null model or LiveData gives null.
            if ((dirtyFlags & 0x18004L) != 0L) {
                LiveData<EditorState> viewModelState;
                if (viewModel != null) {
                    viewModelState = viewModel.getState();
                } else {
                    viewModelState = null;
                }
                // Re-registering with null removes the slot's observer, and re-registering with a
                // different LiveData moves the observer off the old one.
                updateLiveDataRegistration(2, viewModelState);
                if (viewModelState != null) {
                    state = viewModelState.getValue();
                } else {
                    state = null;
                }
            } else {
                state = null;
            }
            if ((dirtyFlags & 0x18008L) != 0L) {
                LiveData<BackgroundEditorObject> viewModelBackgroundObject;
                if (viewModel != null) {
                    viewModelBackgroundObject = viewModel.getBackgroundObject();
                } else {
                    viewModelBackgroundObject = null;
                }
                updateLiveDataRegistration(3, viewModelBackgroundObject);
                if (viewModelBackgroundObject != null) {
                    backgroundObject = viewModelBackgroundObject.getValue();
                } else {
                    backgroundObject = null;
                }
            } else {
                backgroundObject = null;
            }
            // There is no else branch here, so without bit 0x10 or the model bits,
            // backgroundLoaded stays null and the showDelete block below is skipped.
            if ((dirtyFlags & 0x18010L) != 0L) {
                LiveData<kotlin.Unit> viewModelBackgroundLoaded;
                if (viewModel != null) {
                    viewModelBackgroundLoaded = viewModel.getShowDeleteEvent();
                } else {
                    viewModelBackgroundLoaded = null;
                }
                updateLiveDataRegistration(4, viewModelBackgroundLoaded);
                if (viewModelBackgroundLoaded != null) {
                    backgroundLoaded = viewModelBackgroundLoaded.getValue();
                }
            }
            if ((dirtyFlags & 0x18040L) != 0L) {
                LiveData<Boolean> viewModelTransformingContent;
                if (viewModel != null) {
                    // This value is read from a field of the model, not through a getter.
                    // safeUnbox turns a null Boolean into false.
                    viewModelTransformingContent = viewModel.transformingContent;
                } else {
                    viewModelTransformingContent = null;
                }
                updateLiveDataRegistration(6, viewModelTransformingContent);
                transformingContent = ViewDataBinding.safeUnbox(viewModelTransformingContent != null ? viewModelTransformingContent.getValue() : null);
            } else {
                transformingContent = false;
            }
            if ((dirtyFlags & 0x18080L) != 0L) {
                LiveData<UUID> viewModelSelectedObjectId;
                if (viewModel != null) {
                    viewModelSelectedObjectId = viewModel.getSelectedObjectId();
                } else {
                    viewModelSelectedObjectId = null;
                }
                updateLiveDataRegistration(7, viewModelSelectedObjectId);
                if (viewModelSelectedObjectId != null) {
                    selectedObjectId = viewModelSelectedObjectId.getValue();
                } else {
                    selectedObjectId = null;
                }
            } else {
                selectedObjectId = null;
            }
            if ((dirtyFlags & 0x18200L) != 0L) {
                LiveData<EditorObjectPath> viewModelPath;
                if (viewModel != null) {
                    viewModelPath = viewModel.getPath();
                } else {
                    viewModelPath = null;
                }
                updateLiveDataRegistration(9, viewModelPath);
                if (viewModelPath != null) {
                    path = viewModelPath.getValue();
                } else {
                    path = null;
                }
            } else {
                path = null;
            }
            if ((dirtyFlags & 0x18400L) != 0L) {
                LiveData<Boolean> viewModelDrawingPath;
                if (viewModel != null) {
                    // This is also a direct field read; the drawingEnabled value becomes the
                    // drawingPath local.
                    viewModelDrawingPath = viewModel.drawingEnabled;
                } else {
                    viewModelDrawingPath = null;
                }
                updateLiveDataRegistration(10, viewModelDrawingPath);
                drawingPath = ViewDataBinding.safeUnbox(viewModelDrawingPath != null ? viewModelDrawingPath.getValue() : null);
            } else {
                drawingPath = false;
            }
            if ((dirtyFlags & 0x18800L) != 0L) {
                LiveData<UUID> viewModelHighlightObjectId;
                if (viewModel != null) {
                    viewModelHighlightObjectId = viewModel.getHighlightedObjectId();
                } else {
                    viewModelHighlightObjectId = null;
                }
                updateLiveDataRegistration(11, viewModelHighlightObjectId);
                if (viewModelHighlightObjectId != null) {
                    highlightObjectId = viewModelHighlightObjectId.getValue();
                } else {
                    highlightObjectId = null;
                }
            } else {
                highlightObjectId = null;
            }
            // Mask 0x1a000 is bit 0x2000 from slot 13 plus the model and full-rebind bits.
            if ((dirtyFlags & 0x1a000L) != 0L) {
                LiveData<List<ForegroundEditorObject>> viewModelForegroundObjects;
                if (viewModel != null) {
                    viewModelForegroundObjects = viewModel.getForegroundObjects();
                } else {
                    viewModelForegroundObjects = null;
                }
                updateLiveDataRegistration(13, viewModelForegroundObjects);
                if (viewModelForegroundObjects != null) {
                    foregroundObjects = viewModelForegroundObjects.getValue();
                } else {
                    foregroundObjects = null;
                }
            } else {
                foregroundObjects = null;
            }
            // Mask 0x1c000 = 0x10000 | 0x8000 | 0x4000. movingCamera keeps its false default when
            // this block is skipped, but the apply block uses the same mask, so that default is
            // never pushed.
            if ((dirtyFlags & 0x1c000L) != 0L) {
                LiveData<Boolean> viewModelMovingCamera;
                if (viewModel != null) {
                    viewModelMovingCamera = viewModel.getMovingCamera();
                } else {
                    viewModelMovingCamera = null;
                }
                updateLiveDataRegistration(14, viewModelMovingCamera);
                Boolean movingCameraValue = null;
                if (viewModelMovingCamera != null) {
                    movingCameraValue = viewModelMovingCamera.getValue();
                }
                movingCamera = ViewDataBinding.safeUnbox(movingCameraValue);
            }
        } else {
            // This branch is reached when only include bits (0x1, 0x2, 0x20, 0x100, 0x1000) are
            // dirty. 0x1eedc is the union of every mask below, so no editor value is touched and
            // only the toolbar passes run.
            drawingPath = false;
            transformingContent = false;
            state = null;
            backgroundObject = null;
            backgroundErrorListener = null;
            contentTransformedListener = null;
            objectSizeListener = null;
            backgroundLoadedListener = null;
            loadLayersListener = null;
            doubleTapListener = null;
            objectTransformedListener = null;
            singleTapListener = null;
            pathDrawnListener = null;
            highlightObjectId = null;
            foregroundObjects = null;
            path = null;
            selectedObjectId = null;
        }
        if ((dirtyFlags & 0x18000L) != 0L) {
            // Gives each toolbar the model and attaches the nine listeners. When the model changes
            // to null, both the toolbars and the editor view receive null.
            this.toolbarBottom.setViewModel(viewModel);
            this.toolbarCover.setViewModel(viewModel);
            this.toolbarCutout.setViewModel(viewModel);
            this.toolbarLeft.setViewModel(viewModel);
            this.toolbarTop.setViewModel(viewModel);
            this.editorView.setOnBackgroundErrorListener(backgroundErrorListener);
            this.editorView.setOnBackgroundLoadedListener(backgroundLoadedListener);
            this.editorView.setOnContentTransformedListener(contentTransformedListener);
            this.editorView.setOnDoubleTapListener(doubleTapListener);
            this.editorView.setOnLoadLayersListener(loadLayersListener);
            this.editorView.setOnObjectSizeChangedListener(objectSizeListener);
            this.editorView.setOnObjectTransformedListener(objectTransformedListener);
            this.editorView.setOnPathDrawnListener(pathDrawnListener);
            this.editorView.setOnSingleTapListener(singleTapListener);
        }
        if ((0x18008L & dirtyFlags) != 0L) {
            this.editorView.setBackgroundObject(backgroundObject);
        }
        if ((0x18010L & dirtyFlags) != 0L) {
            // the event carries no data; any value triggers it
            if (backgroundLoaded != null) {
                this.editorView.showDelete();
            }
        }
        if ((0x18004L & dirtyFlags) != 0L) {
            this.editorView.setCurrentState(state);
        }
        if ((0x18400L & dirtyFlags) != 0L) {
            this.editorView.setDrawingPath(drawingPath);
        }
        if ((dirtyFlags & 0x18800L) != 0L) {
            // highlightObject is an extension function that takes the view as its first argument;
            // a null id is passed on as is.
            EditorObjectExtensionsKt.highlightObject(this.editorView, highlightObjectId);
        }
        if ((dirtyFlags & 0x1a000L) != 0L) {
            // sortedWith returns a new list ordered by ZDepthComparator, so the view gets that
            // order while the LiveData's own list is left as it was. A null list becomes an empty
            // list, so the view never receives null here.
            this.editorView.setForegroundObjects(foregroundObjects != null ? kotlin.collections.CollectionsKt.sortedWith(foregroundObjects, new ZDepthComparator()) : java.util.Collections.emptyList());
        }
        if ((dirtyFlags & 0x1c000L) != 0L) {
            this.editorView.setMovingCamera(movingCamera);
        }
        if ((dirtyFlags & 0x18200L) != 0L) {
            this.editorView.setPath(path);
        }
        if ((dirtyFlags & 0x18080L) != 0L) {
            this.editorView.setSelectedObjectId(selectedObjectId);
        }
        if ((dirtyFlags & 0x18040L) != 0L) {
            this.editorView.setTransformingContent(transformingContent);
        }
        // These run last, after the toolbars received the model above, so in a model-change pass
        // they bind against the new model within the same pass.
        executeBindingsOn(this.toolbarLeft);
        executeBindingsOn(this.toolbarTop);
        executeBindingsOn(this.toolbarBottom);
        executeBindingsOn(this.toolbarCover);
        executeBindingsOn(this.toolbarCutout);
	}

    // Listener Stub Implementations
    public static class ContentTransformedListener implements CoverTransformListener {
        /**
         * The model reference is assigned in executeBindings. The stub forwards its one callback
         * to a single view-model method with the same arguments; the other stubs below work the
         * same way.
         */
        public EditorViewModel viewModel;

        @Override
        public void onTransformChanged(CoverEditorObject coverEditorObject, Transformation transformation, boolean z) {
            // The cover object, transformation and flag go to replaceCoverTransformation
            // unchanged.
            this.viewModel.replaceCoverTransformation(coverEditorObject, transformation, z);
        }
    }

    public static class ObjectTransformedListener implements ForegroundTransformListener {
        public EditorViewModel viewModel;

        @Override
        public void onTransformChanged(ForegroundEditorObject foregroundEditorObject, Transformation transformation, boolean z) {
            // Installed through setOnObjectTransformedListener; the foreground object,
            // transformation and flag go to transformForeground unchanged.
            this.viewModel.transformForeground(foregroundEditorObject, transformation, z);
        }
    }

    public static class BackgroundLoadedListener implements SaveFinishedListener {
        public EditorViewModel viewModel;

        @Override
        public void onSaveFinished() {
            // Installed through setOnBackgroundLoadedListener; when the view reports
            // onSaveFinished, the model's designDelegate is reset.
            this.viewModel.designDelegate.reset();
        }
    }

    public static class BackgroundErrorListener implements EditorAlertListener {
        public EditorViewModel viewModel;

        @Override
        public void onDismiss() {
            // Installed through setOnBackgroundErrorListener; dismissing the alert clears the
            // model's designDelegate.
            this.viewModel.designDelegate.clear();
        }
    }

    public static class ObjectSizeListener implements PositionListener {
        public EditorViewModel viewModel;

        @Override
        public void onPositionChanged(EditorObject editorObject, Float3 float3) {
            // Installed through setOnObjectSizeChangedListener; the object and the Float3 from
            // onPositionChanged go to resizeObject unchanged.
            this.viewModel.resizeObject(editorObject, float3);
        }
    }

    public static class LoadLayersListener implements ObjectsChangeListener {
        public EditorViewModel viewModel;

        @Override
        public void onObjectsChanged(List list) {
            // The raw List from ObjectsChangeListener is handed to loadObjects2 as the same
            // reference, without element type checks.
            this.viewModel.loadObjects2(list);
        }
    }

    public static class DoubleTapListener implements EditorObjectListener {
        public EditorViewModel viewModel;

        @Override
        public void onObjectSelected(EditorObject editorObject) {
            // Installed through setOnDoubleTapListener; the reported object goes to
            // selectBackgroundObject.
            this.viewModel.selectBackgroundObject(editorObject);
        }
    }

    public static class PathDrawnListener implements EditorObjectPathListener {
        public EditorViewModel viewModel;

        @Override
        public void onObjectPathChanged(EditorObject editorObject, EditorObjectPath editorObjectPath) {
            // Installed through setOnPathDrawnListener; the object and its EditorObjectPath go to
            // addDrawingPath.
            this.viewModel.addDrawingPath(editorObject, editorObjectPath);
        }
    }

    public static class SingleTapListener implements EditorObjectListener2 {
        public EditorViewModel viewModel;

        @Override
        public void onObjectChanged(EditorObject editorObject) {
            // Installed through setOnSingleTapListener; the reported object goes to
            // selectEditorObject.
            this.viewModel.selectEditorObject(editorObject);
        }
    }
}
