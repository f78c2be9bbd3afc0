package app.reflect

import java.lang.reflect.Method

internal object RecordComponentCache {
    class RecordComponentMethods(
        val recordComponentsMethod: Method,
        val nameMethod: Method,
        val typeMethod: Method,
        val accessorMethod: Method,
    )

    /**
     * Null until assigned; holds the record component methods for reuse.
     */
    var cache: RecordComponentMethods? = null
}
