package app.reflect

import java.lang.reflect.Method

internal object ParameterCache {
    class ParameterAccessors(
        val parametersMethod: Method,
        val nameMethod: Method
    )

    /**
     * Null until assigned; holds the reflective parameter accessors for reuse.
     */
    var cache: ParameterAccessors? = null
}
