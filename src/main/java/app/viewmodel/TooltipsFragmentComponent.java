package app.viewmodel;

import com.talreza.android.editor.impl.ui.tips.TooltipsFragment;

/**
 * Implemented by the fragment component; fills the injected fields of TooltipsFragment.
 */
public interface TooltipsFragmentComponent {
    void inject(TooltipsFragment fragment);
}
