package app.design;

import com.talreza.android.design.ui.DesignFragment;

/**
 * Implemented by the fragment component; fills the injected fields of DesignFragment.
 */
public interface DesignEntryPoint {
    void injectDesignFragment(DesignFragment fragment);
}
