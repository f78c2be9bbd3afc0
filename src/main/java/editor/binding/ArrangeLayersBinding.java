/*
 * Keeps references to the root layout and two arrange-layers image buttons of an inflated layout,
 * fixed once at construction; it declares no variables, so flag tracking and rebinding are left to
 * a concrete subclass.
 */
package editor.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

public abstract class ArrangeLayersBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppCompatImageView arrangeLayersDownButton;

    @NonNull
    public final AppCompatImageView arrangeLayersUpButton;

    /**
     * Image views are taken by position: the first is stored as the down button and the second as
     * the up button.
     */
    public ArrangeLayersBinding(
            Object object, View view, int localFieldCount,
            LinearLayout linearLayout,
            AppCompatImageView appCompatImageView,
            AppCompatImageView appCompatImageView2
    ) {
        super(object, view, localFieldCount);
        this.rootLayout = linearLayout;
        this.arrangeLayersDownButton = appCompatImageView;
        this.arrangeLayersUpButton = appCompatImageView2;
    }
}
