package app.binding

abstract class LazyBindingComponent : androidx.databinding.c_2 {
    /**
     * Created on first access, then reused for this component.
     */
    val instance by lazy {
        androidx.databinding.d_2()
    }
}
