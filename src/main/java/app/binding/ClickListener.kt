package app.binding

/** Receives the item of a clicked row or card (set on bindings as their callback variable). */
fun interface ClickListener<T> {
    fun onClick(item: T)
}
