package app.editor.ui

import androidx.lifecycle.lifecycleScope
import com.talreza.android.editor.impl.ui.twod.Editor2DFragment
import kotlinx.coroutines.launch

/**
 * With the location permission at hand, saves the location data the product database uses.
 */
class ReleaseEditorAction(private val fragment: Editor2DFragment) : () -> kotlin.Unit {
    override fun invoke() {
        fragment.lifecycleScope.launch { saveLocationCoroutine(fragment) }
    }
}
