package selectcategory;

import com.talreza.android.my_products.impl.ui.category.SelectCategoryFragment;

/**
 * Implemented by the fragment component; fills the injected fields of SelectCategoryFragment.
 */
public interface SelectCategoryFragmentEntryPoint {
    void injectSelectCategoryFragment(SelectCategoryFragment fragment);
}
