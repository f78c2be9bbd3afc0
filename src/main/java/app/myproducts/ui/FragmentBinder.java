/*
 * Declares a single injection entry point for MyProductsListFragment.
 */
package app.myproducts.ui;

import com.talreza.android.my_products.impl.ui.list.MyProductsListFragment;

public interface FragmentBinder {
    void injectMyProductsListFragment(MyProductsListFragment fragment);
}
