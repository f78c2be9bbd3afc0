package productdetail;

import com.talreza.android.product.ui.detail.ProductDetailFragment;

/**
 * Implemented by the fragment component; fills the injected fields of ProductDetailFragment.
 */
public interface ProductDetailEntryPoint {
    void inject(ProductDetailFragment fragment);
}
