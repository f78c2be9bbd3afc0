/*
 * Declares a single injection method that receives a ProductCategoryFragment.
 */
package app.productcategory;

import com.talreza.android.product.ui.category.ProductCategoryFragment;

public interface CategoryInjector {
    void inject(ProductCategoryFragment fragment);
}
