package app.dialog2

import com.talreza.android.base.dialog.DefaultDialogFragment
import i1.v_2
import i1.w_2

class ViewModelResolver(private val fragment : DefaultDialogFragment) : () -> DialogStore {
    override fun invoke(): DialogStore {

        // Arguments must hold "view_model_class"; a missing entry throws, and a value that is not
        // a Class fails the cast.
        @Suppress("UNCHECKED_CAST")
        val viewModelClass = (requireNotNull(fragment.arguments?.getSerializable("view_model_class")) as Class<DialogStore>)
            .kotlin


        return w_2.b(fragment, viewModelClass, ViewModelStoreProvider(fragment), v_2(fragment), null).value
    }
}
