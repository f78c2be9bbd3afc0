/*
 * Delegate for a non-null property assigned after construction. Reading before any assignment
 * throws IllegalStateException naming the property. Later assignments overwrite the value.
 */
package app.util.delegate

import kotlin.reflect.KProperty

class LateInitProperty<T : Any> : PropertyDelegate<Any?, T> {
    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        value ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
}
