/*
 * Dialog button listener that forwards a fixed event to the create fragment's view model, picking
 * the event by mode. CreateFragmentObserver attaches mode 0 to the delete-confirmation dialog's
 * positive button and mode 1 to its negative button.
 */
package app.myproducts.create;

import android.content.DialogInterface;

import com.talreza.android.my_products.impl.ui.create.MyProductCreateFragment;

import kotlin.jvm.internal.Intrinsics;

import productcreate.BackEvent;
import productcreate.CancelEvent;

public final class CreateDialogClickListener implements DialogInterface.OnClickListener {

    // Selects which of the listener bodies runs
    public final int mode;

    public final MyProductCreateFragment fragment;

    public CreateDialogClickListener(MyProductCreateFragment myProductCreateFragment, int mode) {
        this.mode = mode;
        this.fragment = myProductCreateFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Mode 0 sends CancelEvent and any other mode sends BackEvent. The which argument is
        // ignored, and the Kotlin check throws if the fragment reference is null.
        switch (this.mode) {
            case 0: {
                MyProductCreateFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getViewModel().handleAction(CancelEvent.INSTANCE);
                return;
            }
            default: {
                MyProductCreateFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getViewModel().handleAction(BackEvent.INSTANCE);
                return;
            }
        }
    }
}
