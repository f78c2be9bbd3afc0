/*
 * Supplies the host activity's ViewModelStore; requireActivity throws IllegalStateException when
 * the fragment is not attached.
 */
package app.dialog2

import androidx.lifecycle.ViewModelStore
import com.talreza.android.base.dialog.DefaultDialogFragment

class ViewModelStoreProvider(private val fragment: DefaultDialogFragment): () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
