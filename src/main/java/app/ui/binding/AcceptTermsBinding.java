/*
 * Gives the accept-terms screen direct references to its accept button, checkbox, agreement text
 * and cancel button, and offers inflate as the way to build one. Construction goes through
 * AcceptTermsBindingImpl, which sorts the inflated view tree into slots and passes the typed views
 * here in constructor order; only those four views are kept as fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AcceptTermsBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;

    /**
     * The first three arguments go straight to ViewDataBinding; the view arguments must arrive in
     * this order, which AcceptTermsBindingImpl fills by slot, e.g. acceptButton from slot 8 and
     * cancelButton from slot 3.
     */
    public AcceptTermsBinding(final Object unused0, final View unused00, int unused1, AppBarLayout unused2, AppCompatButton acceptButton, AppCompatCheckBox checkBox, AppCompatTextView textAgreement, Toolbar unused4, AppCompatImageButton cancelButton, AppCompatTextView unused5, AppCompatTextView unused6) {
        super(unused0, unused00, unused1);
        this.acceptButton   = acceptButton;
        this.acceptCheckBox = checkBox;
        this.agreementText  = textAgreement;
        this.cancelButton   = cancelButton;
    }


    public final AppCompatButton        acceptButton;
    public final AppCompatCheckBox      acceptCheckBox;
    public final AppCompatTextView      agreementText;
    public final AppCompatImageButton   cancelButton;

    /**
     * Inflates fragment_accept_terms and binds its views (no DataBindingComponent is used).
     */
    public static AcceptTermsBinding inflate(final android.view.LayoutInflater inflater, final android.view.ViewGroup root, final boolean attachToRoot) {
        // A null DataBindingComponent is passed; attachToRoot goes through to LayoutInflater, and
        // whichever view it returns becomes the root that gets mapped and tagged.
        return new AcceptTermsBindingImpl(null, inflater.inflate(com.talreza.android.R.layout.fragment_accept_terms, root, attachToRoot));
    }
}
