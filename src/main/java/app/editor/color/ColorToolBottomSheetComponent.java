package app.editor.color;

import com.talreza.android.editor.impl.ui.tool.color.ColorToolBottomSheetFragment;

/**
 * Implemented by the fragment component; fills the injected fields of ColorToolBottomSheetFragment.
 */
public interface ColorToolBottomSheetComponent {
    void inject(ColorToolBottomSheetFragment fragment);
}
