package terms;

import com.talreza.android.my_products.impl.ui.accept_terms.AcceptTermsFragment;

/**
 * Implemented by the fragment component; fills the injected fields of AcceptTermsFragment.
 */
public interface AcceptTermsFragmentEntryPoint {
    void injectAcceptTermsFragment(AcceptTermsFragment fragment);
}
