/*
 * View click listener that turns taps into actions for the fragment's view model, one action per
 * mode. Each instance holds the fragment and a mode. onClick ignores the clicked view and sends a
 * singleton MyProductCreateAction to the fragment's view model.
 */
package app.myproducts.create;

import android.view.View;

import com.talreza.android.my_products.impl.ui.create.MyProductCreateFragment;

import kotlin.jvm.internal.Intrinsics;

import productcreate.MyProductCreateAction;

public final class CreateOptionClickListener implements View.OnClickListener {

    // Selects which of the listener bodies runs
    public final int mode;

    /**
     * Fragment whose view model receives the actions; the listener holds it for as long as the
     * listener exists.
     */
    public final MyProductCreateFragment fragment;

    public CreateOptionClickListener(MyProductCreateFragment myProductCreateFragment, int i) {
        this.mode = i;
        this.fragment = myProductCreateFragment;
    }


    @Override
    public final void onClick(View view) {
        // Mode 0 sends ClickBack, 1 sends ClickPhoto and 2 sends ClickSave. Any other value, such
        // as 3 or -1, falls through to ClickConfirmDelete.
        switch (this.mode) {
            case 0: {
                MyProductCreateFragment fragment = this.fragment;
                // The Kotlin check throws a NullPointerException if the fragment reference is
                // null.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getViewModel().handleAction(MyProductCreateAction.ClickBack.INSTANCE);
                return;
            }
            case 1: {
                MyProductCreateFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getViewModel().handleAction(MyProductCreateAction.ClickPhoto.INSTANCE);
                return;
            }
            case 2: {
                MyProductCreateFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getViewModel().handleAction(MyProductCreateAction.ClickSave.INSTANCE);
                return;
            }
            default: {
                MyProductCreateFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.getViewModel().handleAction(MyProductCreateAction.ClickConfirmDelete.INSTANCE);
                return;
            }
        }
    }
}
