// Stand-in for com.parse.ktx.delegates.ParseDelegate (Parse ktx, JitPack only): a ParseObject property stored under
// name ?: the property name.
package com.parse.ktx.delegates

import com.parse.ParseObject
import kotlin.reflect.KProperty

class ParseDelegate<T>(private val name: String? = null) {
    @Suppress("UNCHECKED_CAST")
    operator fun getValue(parseObject: ParseObject, property: KProperty<*>): T =
        parseObject.get(name ?: property.name) as T

    // A null value is not stored.
    operator fun setValue(parseObject: ParseObject, property: KProperty<*>, value: T) {
        if (value != null) parseObject.put(name ?: property.name, value)
    }
}
