package editor.layers;

import com.talreza.android.editor.impl.ui.layers.LayersFragment;

/**
 * Implemented by the fragment component; fills the injected fields of LayersFragment.
 */
public interface LayersFragmentComponent {
    void inject(LayersFragment fragment);
}
