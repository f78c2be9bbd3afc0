/*
 * Forwards clicks from the my-products list screen to the fragment's view model as list events,
 * with one listener class serving several buttons through clickType.
 */
package app.myproducts.ui;

import android.view.View;

import com.talreza.android.my_products.impl.ui.list.MyProductsListFragment;

import myproducts.list.MyProductListEvent;

public final class ClickListener implements View.OnClickListener {
    public final int clickType;
    public final MyProductsListFragment fragment;

    public ClickListener(final MyProductsListFragment fragment, final int clickType) {
        this.clickType = clickType;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // 0 sends EditClicked and 1 sends AddClicked. Every other value, for example 2, falls
        // through to BackClicked.
        switch (clickType) {
            case 0: {
                fragment.getViewModel().onEvent(MyProductListEvent.EditClicked.INSTANCE);
                break;
            }

            case 1: {
                fragment.getViewModel().onEvent(MyProductListEvent.AddClicked.INSTANCE);
                break;
            }

            default: {
                fragment.getViewModel().onEvent(MyProductListEvent.BackClicked.INSTANCE);
            }
        }
    }
}
