/*
 * Holds the root constraint layout and a left and a right image view of an inflated layout, fixed
 * at construction; binding logic is left to a subclass.
 */
package editor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class EditorToolbarBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView leftImageView;

    @NonNull
    public final ImageView rightImageView;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Image views are taken by position: the first becomes the left one and the second the right
     * one.
     */
    public EditorToolbarBinding2(
            Object object, View view, int localFieldCount,
            ConstraintLayout constraintLayout,
            ImageView imageView,
            ImageView imageView2
    ) {
        super(object, view, localFieldCount);
        this.rootLayout = constraintLayout;
        this.leftImageView = imageView;
        this.rightImageView = imageView2;
    }
}
