// Stand-in for com.parse.ktx.delegates.SafeParseDelegate (Parse ktx, JitPack only): a nullable ParseObject property
// stored under name ?: the property name.
package com.parse.ktx.delegates

import com.parse.ParseObject
import org.json.JSONObject
import kotlin.reflect.KProperty

class SafeParseDelegate<T>(private val name: String? = null) {
    // A missing key or a JSON null reads as null.
    @Suppress("UNCHECKED_CAST")
    operator fun getValue(parseObject: ParseObject, property: KProperty<*>): T? {
        val key = name ?: property.name
        if (!parseObject.containsKey(key)) return null
        val value = parseObject.get(key)
        return if (value == JSONObject.NULL) null else value as? T
    }

    // Setting null removes the key.
    operator fun setValue(parseObject: ParseObject, property: KProperty<*>, value: T?) {
        val key = name ?: property.name
        if (value == null) parseObject.remove(key) else parseObject.put(key, value)
    }
}
