/*
 * Positive-button handler for the delete confirmation dialog: it sends the product carried by the
 * triggering effect back to the view model as ConfirmMyProductDelete.
 */
package app.myproducts.ui;

import android.content.DialogInterface;

import com.talreza.android.my_products.impl.ui.list.MyProductsListFragment;

import myproducts.list.AskToDeleteMyProduct;
import myproducts.list.ConfirmMyProductDelete;
import myproducts.list.MyProductListEffect;

public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final MyProductsListFragment fragment;
    public final MyProductListEffect.MyProductListDialogAction dialogUiSideEffect;

    public DeleteConfirmListener(final MyProductsListFragment fragment, final MyProductListEffect.MyProductListDialogAction dialogUiSideEffect) {
        this.fragment = fragment;
        this.dialogUiSideEffect = dialogUiSideEffect;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // UiStateObserver builds this listener inside its AskToDeleteMyProduct branch, so the cast
        // holds there; any other action type would throw ClassCastException.
        fragment.getViewModel().handleIntent(new ConfirmMyProductDelete(((AskToDeleteMyProduct) dialogUiSideEffect).getProduct()));
    }
}
