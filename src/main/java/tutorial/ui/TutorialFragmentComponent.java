package tutorial.ui;

import com.talreza.android.editor.impl.ui.tutorial.TutorialFragment;

/**
 * Implemented by the fragment component; fills the injected fields of TutorialFragment.
 */
public interface TutorialFragmentComponent {
    void inject(TutorialFragment fragment);
}
