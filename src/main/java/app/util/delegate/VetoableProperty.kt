package app.util.delegate

import kotlin.reflect.KProperty

/**
 * The value starts as initialValue, and reads are never vetoed.
 */
abstract class VetoableProperty<V>(initialValue: V) : PropertyDelegate<Any?, V> {
    private var value: V = initialValue

    /**
     * Called before the change has been made.
     * @param oldValue  The current value, before the change.
     * @param newValue  The proprosed new value.     * @return `true` if the change is to be accepted.
     */
    protected open fun beforeChange(property: KProperty<*>?, oldValue: V, newValue: V): Boolean {
        return true
    }

    override operator fun getValue(thisRef: Any?, property: KProperty<*>): V = value

    override operator fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        // When beforeChange returns false the write is dropped silently and the old value stays;
        // the default accepts every change.
        if (!beforeChange(property, this.value, value)) return
        this.value = value
    }
}
