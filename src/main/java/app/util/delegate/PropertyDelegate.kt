/*
 * Contract for read-write delegated properties, supplying the getValue and setValue operators
 * Kotlin calls.
 */
package app.util.delegate

import kotlin.reflect.KProperty

interface PropertyDelegate<in T : Any?, V : Any?> {
    operator fun getValue(thisRef: T, property: KProperty<*>): V

    operator fun setValue(thisRef: T, property: KProperty<*>, value: V)
}
