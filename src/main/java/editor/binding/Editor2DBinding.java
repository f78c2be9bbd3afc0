/*
 * Declares the views of the 2D editor layout: a root constraint layout, a popup button, a popup
 * container and six action buttons, all fixed at construction, plus a replaceable view model. The
 * concrete subclass reads the model's Boolean LiveData values, sets the views from them and routes
 * clicks back to the model. Callers attach or swap the model through setViewModel().
 */
package editor.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talreza.android.editor.impl.ui.EditorViewModel;
import com.talreza.android.editor.impl.ui.twod.Editor2DPopupContainerView;

public abstract class Editor2DBinding extends ViewDataBinding {

    /**
     * Mutable and nullable so a model can be attached or replaced after inflation; the subclass
     * checks it for null before each use.
     */
    @Nullable
    public EditorViewModel viewModel;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView popupButton;

    @NonNull
    public final Editor2DPopupContainerView popupContainer;

    @NonNull
    public final AppCompatImageView firstActionButton;

    @NonNull
    public final AppCompatImageView secondActionButton;

    @NonNull
    public final AppCompatImageView thirdActionButton;

    @NonNull
    public final AppCompatImageView fourthActionButton;

    @NonNull
    public final AppCompatImageView fifthActionButton;

    @NonNull
    public final AppCompatImageView sixthActionButton;

    /**
     * View arguments are stored by position: the first image view becomes the popup button, and
     * the six image views after the popup container become the first through sixth action buttons
     * in order.
     */
    public Editor2DBinding(
            Object object, View view, int localFieldCount,
            ConstraintLayout constraintLayout,
            AppCompatImageView appCompatImageView,
            Editor2DPopupContainerView editor2DPopupContainerView,
            AppCompatImageView appCompatImageView2,
            AppCompatImageView appCompatImageView3,
            AppCompatImageView appCompatImageView4,
            AppCompatImageView appCompatImageView5,
            AppCompatImageView appCompatImageView6,
            AppCompatImageView appCompatImageView7,
            ScrollView scrollView
    ) {
        super(object, view, localFieldCount);
        this.rootLayout = constraintLayout;
        this.popupButton = appCompatImageView;
        this.popupContainer = editor2DPopupContainerView;
        this.firstActionButton = appCompatImageView2;
        this.secondActionButton = appCompatImageView3;
        this.thirdActionButton = appCompatImageView4;
        this.fourthActionButton = appCompatImageView5;
        this.fifthActionButton = appCompatImageView6;
        this.sixthActionButton = appCompatImageView7;
    }

    /**
     * Implementations store the model and schedule a rebind, so the views pick up its values on
     * the next pass.
     */
    public abstract void setViewModel(@Nullable EditorViewModel editorViewModel);
}
