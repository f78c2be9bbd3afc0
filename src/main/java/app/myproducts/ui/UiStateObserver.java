/*
 * Receives emissions for the my-products list fragment and handles them according to observerType.
 * Type 0 receives MyProductListUiState and syncs the refresh spinner, the list adapter, the edit
 * button label and the empty view, then keeps the state so the next emission can be compared
 * against it. Any other type receives MyProductListEffect and performs one-off actions: opening
 * product details by code or by id, launching with or without a permission launcher, going back,
 * or showing and dismissing the delete confirmation dialog. That dialog's confirm button goes
 * through DeleteConfirmListener back to the view model.
 */
package app.myproducts.ui;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertController;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.y_2;

import app.ui.binding.MyProductsBinding;

import br.l_2;

import com.talreza.android.R;
import com.talreza.android.my_products.impl.ui.list.MyProductsListFragment;

import dialogs.DeleteCancelListener;

import app.extensions.FragmentExtensionsKt;

import i1.e_2;

import i2.a_2;

import java.util.List;

import dialog.FragmentNavigation;

import app.productlist.ProductAdapterItem;

import myproducts.list.AskToDeleteMyProduct;
import myproducts.list.ConfirmDialogDismissed;
import myproducts.list.DismissDeleteDialog;
import myproducts.list.MyProductListEffect;
import myproducts.list.MyProductListUiState;

public final class UiStateObserver implements Observer {

    public final int observerType;
    public final MyProductsListFragment fragment;

    public UiStateObserver(final MyProductsListFragment fragment, final int observerType) {
        this.observerType = observerType;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        // Stays null when the fragment has no activity, so deleteDialog is then cleared rather
        // than left pointing at an older dialog.
        androidx.appcompat.app.b_2 dialog = null;
        switch (observerType) {
            case 0: {
                MyProductListUiState uiState = (MyProductListUiState) o;
                MyProductListUiState lastUiState = fragment.lastUiState;
                // Only touch the views whose state actually changed since the last emission.
                if (!(lastUiState != null && lastUiState.isRefreshing == uiState.isRefreshing)) {
                    a_2 binding = fragment.binding;
                    l_2.c(binding);
                    ((MyProductsBinding) binding).swipeRefresh.setRefreshing(uiState.isRefreshing);
                }
                // With no earlier state the first argument is null; when l_2.a returns false, the
                // adapter receives the new item list.
                if (!l_2.a(lastUiState != null ? lastUiState.items : null, uiState.items)) {
                    y_2 adapter = fragment.adapter;
                    List<ProductAdapterItem> items = uiState.items;
                    adapter.d.b(items);
                }
                // The label is set on every emission: the "done" text while editing, the "edit"
                // text otherwise.
                a_2 binding = fragment.binding;
                l_2.c(binding);
                ((MyProductsBinding) binding).editButton
                        .setText(fragment.n0()
                        .getString(uiState.isEditing ? R.string.my_products_list_done : R.string.my_products_list_edit));
                // GONE rather than INVISIBLE, so a hidden empty view takes no layout space.
                if (!(lastUiState != null && lastUiState.isEmptyViewVisible == uiState.isEmptyViewVisible)) {
                    a_2 visibilityBinding = fragment.binding;
                    l_2.c(visibilityBinding);
                    ((MyProductsBinding) visibilityBinding).emptyView.setVisibility(uiState.isEmptyViewVisible ? View.VISIBLE : View.GONE);
                }
                // Saved last, after every check above has read the previous state; saving it
                // earlier would make each check compare the state with itself.
                fragment.lastUiState = uiState;
                break;
            }

            default: {
                // Effects that are neither navigation nor dialog actions pass through with no
                // action.
                MyProductListEffect effect = (MyProductListEffect) o;
                if (effect instanceof MyProductListEffect.MyProductListNavigation) {
                    MyProductListEffect.MyProductListNavigation navigationEffect = (MyProductListEffect.MyProductListNavigation) effect;
                    if (navigationEffect instanceof MyProductListEffect.MyProductListNavigation.OpenByCode) {
                        String code = ((MyProductListEffect.MyProductListNavigation.OpenByCode) navigationEffect).code;
                        // Opens by code with -1 as the id; the OpenById branch instead passes a
                        // null code and the real id.
                        ProductDetailsArgs args = new ProductDetailsArgs(code, -1L);
                        FragmentNavigation fragmentNavigation = fragment.navigation;
                        // A missing navigation dependency ends in a thrown exception rather than a
                        // silent no-op.
                        if (fragmentNavigation == null) {
                            l_2.o("navigation");
                            throw null;
                        }
                        fragmentNavigation.navigate(g.c_2.a(fragment), args);
                    } else if (navigationEffect instanceof MyProductListEffect.MyProductListNavigation.OpenById) {
                        long id = ((MyProductListEffect.MyProductListNavigation.OpenById) navigationEffect).id;
                        ProductDetailsArgs args = new ProductDetailsArgs(null, id);
                        FragmentNavigation fragmentNavigation = fragment.navigation;
                        if (fragmentNavigation == null) {
                            l_2.o("navigation");
                            throw null;
                        }
                        fragmentNavigation.navigate(g.c_2.a(fragment), args);
                    } else if (l_2.a(navigationEffect, MyProductListEffect.MyProductListNavigation.LaunchWithPermission.INSTANCE)) {
                        // Both launch paths use fragment.launcher; only this one also passes the
                        // permission launcher.
                        FragmentExtensionsKt.launchWithPermission(fragment, fragment.launcher, fragment.permissionLauncher);
                    } else if (l_2.a(navigationEffect, MyProductListEffect.MyProductListNavigation.Launch.INSTANCE)) {
                        FragmentExtensionsKt.launch(fragment, fragment.launcher);
                    } else if (l_2.a(navigationEffect, MyProductListEffect.MyProductListNavigation.Back.INSTANCE)) {
                        ComponentActivity activity = fragment.r();
                        // Back is ignored when the fragment has no activity.
                        if (activity != null) {
                            activity.onBackPressed();
                        }
                    }
                } else if (effect instanceof MyProductListEffect.MyProductListDialogAction) {
                    MyProductListEffect.MyProductListDialogAction dialogAction = (MyProductListEffect.MyProductListDialogAction) effect;
                    if (dialogAction instanceof AskToDeleteMyProduct) {
                        e_2 activity = fragment.r();
                        if (activity != null) {
                            // Builds a title, a message, a confirm button whose listener forwards
                            // the product, and a cancel button wired to DeleteCancelListener.
                            androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(activity);
                            builder.d(R.string.my_products_list_delete_alert_title);
                            builder.b(R.string.my_products_list_delete_alert_message);
                            DeleteConfirmListener confirmListener = new DeleteConfirmListener(fragment, dialogAction);
                            // Positive button text and listener are set on the builder's params directly.
                            AlertController.b_2 params = builder.a;
                            params.g = params.a.getText(R.string.my_products_list_delete_alert_positive_button);
                            builder.a.h = confirmListener;
                            builder.c(R.string.my_products_list_delete_alert_negative_button, new DeleteCancelListener(fragment));
                            dialog = builder.a();
                        }
                        // Stored on the fragment before it is shown; a null here replaces any
                        // earlier reference.
                        fragment.deleteDialog = dialog;
                        if (dialog != null) {
                            dialog.show();
                        }
                    } else if (dialogAction instanceof ConfirmDialogDismissed) {
                        fragment.dismissDeleteDialog();
                    } else if (dialogAction instanceof DismissDeleteDialog) {
                        fragment.dismissDeleteDialog();
                    }
                }
                break;
            }
        }
    }
}
