/*
 * Declares the shared view fields of the two fragment_editor2d bindings, so code can use either
 * orientation's binding through one type. The constructor takes the views and the nested toolbar
 * bindings that both layouts have. It also takes the two sliding containers, and only one of these
 * is non-null. The viewModel field is set through the abstract setter that each concrete binding
 * implements.
 */
package editor.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.talreza.android.editor.impl.ui.EditorViewModel;
import com.talreza.android.editor.impl.ui.twod.Editor2DView;

/**
 * Base of the two fragment_editor2d bindings: portrait (EditorFragmentBinding, root
 * SlidingUpPanelLayout) and landscape (EditorFragmentBinding2, root SlidingPaneLayout). Only the
 * root of the current orientation is set; the other one is null.
 */
public abstract class EditorBinding extends ViewDataBinding {

    public final Barrier barrier;
    public final ConstraintLayout contentLayout;
    public final EditorBottomBarBinding toolbarBottom;
    public final EditorTooltipsBinding toolbarCover;
    public final EditorHeaderBinding toolbarCutout;
    public final Editor2DBinding toolbarLeft;
    public final EditorLayoutBinding toolbarTop;
    public final Editor2DView editorView;
    public final FragmentContainerView productDatabaseContainer;
    /**
     * This is null in portrait, so check it before use.
     */
    @Nullable
    public final SlidingPaneLayout slidingPane;
    /**
     * This is null in landscape, so code that runs in both orientations must check it for null.
     */
    @Nullable
    public final SlidingUpPanelLayout slidingLayout;

    /**
     * The view model can be null until a concrete binding's setter is called, so expressions that
     * read it must allow null.
     */
    @Nullable
    public EditorViewModel viewModel;

    /**
     * Each toolbar is passed in as its own nested binding, not as a raw view, so its views and
     * variables are reached through that binding.
     */
    protected EditorBinding(Object bindingComponent, View root, int localFieldCount, Barrier barrier,
                            ConstraintLayout contentLayout, EditorBottomBarBinding toolbarBottom,
                            EditorTooltipsBinding toolbarCover, EditorHeaderBinding toolbarCutout,
                            Editor2DBinding toolbarLeft, EditorLayoutBinding toolbarTop, Editor2DView editorView,
                            FragmentContainerView productDatabaseContainer, @Nullable SlidingPaneLayout slidingPane,
                            @Nullable SlidingUpPanelLayout slidingLayout) {
        // localFieldCount tells the ViewDataBinding superclass how many observable fields to track
        // for this layout.
        super(bindingComponent, root, localFieldCount);
        this.barrier = barrier;
        this.contentLayout = contentLayout;
        this.toolbarBottom = toolbarBottom;
        this.toolbarCover = toolbarCover;
        this.toolbarCutout = toolbarCutout;
        this.toolbarLeft = toolbarLeft;
        this.toolbarTop = toolbarTop;
        this.editorView = editorView;
        this.productDatabaseContainer = productDatabaseContainer;
        this.slidingPane = slidingPane;
        this.slidingLayout = slidingLayout;
    }

    public abstract void setViewModel(@Nullable EditorViewModel viewModel);
}
