// Stand-in for Airship custom events (urbanairship-core isn't served): a named event with its properties.
package com.urbanairship.analytics

class CustomEvent private constructor(val eventName: String, val properties: Map<String, Any>) {
    class Builder internal constructor(private val name: String) {
        private val properties = linkedMapOf<String, Any>()
        fun addProperty(name: String, value: Any) = apply { properties[name] = value }
        fun build() = CustomEvent(name, properties)
    }

    companion object {
        @JvmStatic fun newBuilder(eventName: String) = Builder(eventName)
    }
}
