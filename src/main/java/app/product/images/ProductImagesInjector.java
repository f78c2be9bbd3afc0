package app.product.images;

import com.talreza.android.product.ui.database.ProductDatabaseFragment;

/**
 * Implemented by the fragment component; fills the injected fields of ProductDatabaseFragment.
 */
public interface ProductImagesInjector {
    void inject(ProductDatabaseFragment fragment);
}
