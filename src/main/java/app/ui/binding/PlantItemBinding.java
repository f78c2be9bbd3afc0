/*
 * Holds the delete button, category text, image and name text of one plant item, filled by
 * PlantItemBindingImpl from the five slots of the plant_item layout. inflate is the entry point
 * and returns the implementation.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class PlantItemBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;

    /**
     * All four views passed are stored, in the order the implementation supplies them: delete from
     * slot 4, category 3, image 1, name 2.
     */
    public PlantItemBinding(final Object unused0, final View unused00, final int unused1, final AppCompatImageButton deleteButton, final AppCompatTextView categoryText, final AppCompatImageView plantImage, final AppCompatTextView nameText) {
        super(unused0, unused00, unused1);

        this.deleteButton   = deleteButton;
        this.categoryText   = categoryText;
        this.plantImage     = plantImage;
        this.nameText       = nameText;
    }

    //////////////
    // Widget ///
    ////////////
    public final AppCompatImageButton   deleteButton;
    public final AppCompatTextView      categoryText;
    public final AppCompatImageView     plantImage;
    public final AppCompatTextView      nameText;

    /**
     * Inflates plant_item and binds its views (no DataBindingComponent is used).
     */
    public static PlantItemBinding inflate(final android.view.LayoutInflater inflater, final android.view.ViewGroup root, final boolean attachToRoot) {
        // attachToRoot is forwarded, and the view LayoutInflater returns becomes the mapped root.
        return new PlantItemBindingImpl(null, inflater.inflate(com.talreza.android.R.layout.plant_item, root, attachToRoot));
    }
}
