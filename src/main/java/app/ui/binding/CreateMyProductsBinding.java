/*
 * Gives the product-creation screen direct access to its delete card, category selection, name
 * input, image, progress overlay, two labels and the cancel and save buttons.
 * CreateMyProductsBindingImpl fills fifteen slots from fragment_my_products_create and passes the
 * views here in parameter order, which differs from slot order; inflate is the entry point that
 * builds it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.talreza.android.my_products.impl.ui.create.component.Input;
import com.talreza.android.my_products.impl.ui.create.component.InputSelection;

public abstract class CreateMyProductsBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Fourteen views are passed and nine are stored as fields; appbar, defineHintLabel, optional,
     * required and toolbar are not. Parameter order must stay in step with the casts in
     * CreateMyProductsBindingImpl, for example deleteCard from slot 13 and saveButton from slot 4.
     */
    public CreateMyProductsBinding(final Object unused0, final View unused00, final int unused1, final AppBarLayout appbar, final CardView deleteCard, final InputSelection categorySelection, final Input nameInput, final AppCompatImageView plantImage, final FrameLayout progress, final AppCompatTextView actionsLabel, final AppCompatTextView defineHintLabel, final AppCompatTextView defineLabel, final AppCompatTextView optional, final AppCompatTextView required, final Toolbar toolbar, final AppCompatButton cancelButton, final AppCompatButton saveButton) {
        super(unused0, unused00, unused1);

        this.deleteCard         = deleteCard;
        this.categorySelection  = categorySelection;
        this.nameInput          = nameInput;
        this.plantImage         = plantImage;
        this.progress           = progress;
        this.actionsLabel       = actionsLabel;
        // defineLabel receives slot 5, the text_view_new_plants view, while the slot-6
        // text_view_define_plants view arrives as defineHintLabel.
        this.defineLabel        = defineLabel;
        this.cancelButton       = cancelButton;
        this.saveButton         = saveButton;
    }

    //////////////
    // Widget ///
    ////////////
    public final CardView           deleteCard;
    /**
     * categorySelection and nameInput are filled from slots 11 and 9, the
     * create_my_products_category and create_my_products_input views.
     */
    public final InputSelection     categorySelection;
    public final Input              nameInput;
    public final AppCompatImageView plantImage;
    public final FrameLayout        progress;
    public final AppCompatTextView  actionsLabel;
    public final AppCompatTextView  defineLabel;
    public final AppCompatButton    cancelButton;
    public final AppCompatButton    saveButton;

    /**
     * Inflates fragment_my_products_create and binds its views (no DataBindingComponent is used).
     */
    public static CreateMyProductsBinding inflate(final android.view.LayoutInflater inflater, final android.view.ViewGroup root, final boolean attachToRoot) {
        // attachToRoot is forwarded to LayoutInflater, and the view it returns is mapped as the
        // root.
        return new CreateMyProductsBindingImpl(null, inflater.inflate(com.talreza.android.R.layout.fragment_my_products_create, root, attachToRoot));
    }
}
