/*
 * Reads the ViewModel class stored under the "view_model_class" argument and creates it against
 * the host activity's store, so the instance is shared with the activity; the result is cast to
 * DialogStore.
 */
package app.dialog2

import com.talreza.android.base.dialog.DefaultDialogFragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel

class ViewModelResolver(private val fragment : DefaultDialogFragment) : () -> DialogStore {
    override fun invoke(): DialogStore {

        // requireNotNull throws IllegalArgumentException when the argument is missing.
        @Suppress("UNCHECKED_CAST")
        val viewModelClass = (requireNotNull(fragment.arguments?.getSerializable("view_model_class")) as Class<ViewModel>)
            .kotlin


        return fragment.createViewModelLazy(viewModelClass, ViewModelStoreProvider(fragment)).value as DialogStore
    }
}
