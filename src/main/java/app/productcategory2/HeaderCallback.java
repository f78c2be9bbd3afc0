/*
 * Callback contract that hands a product category header fragment to an implementer.
 */
package app.productcategory2;

import com.talreza.android.product.ui.header.ProductCategoryHeaderFragment;

public interface HeaderCallback {
    public void bindHeader(ProductCategoryHeaderFragment header);
}
