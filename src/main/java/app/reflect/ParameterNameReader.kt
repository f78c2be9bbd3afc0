package app.reflect

import java.lang.reflect.Member
import java.lang.reflect.Method

internal object ParameterNameReader {
    class ParameterMethodPair(
        val parametersMethod: Method?,
        val nameMethod: Method?,
    )

    fun Member.loadParameterMethods(): ParameterMethodPair {
        val memberClass = javaClass
        /**
         * Both methods are null on platforms without getParameters. Callers must handle that case
         * instead of reading parameter names.
         */
        val parametersMethod = try {
            memberClass.getMethod("getParameters")
        } catch (e: NoSuchMethodException) {
            // getParameters is not available on this platform
            return ParameterMethodPair(null, null)
        }

        /**
         * Only reached when getParameters exists, so Parameter is loaded through the member's own
         * class loader.
         */
        val parameterClass = (memberClass.classLoader ?: ClassLoader.getSystemClassLoader()).loadClass("java.lang.reflect.Parameter")
        return ParameterMethodPair(
            parametersMethod,
            parameterClass.getMethod("getName")
        )
    }

    var cache: ParameterMethodPair? = null
}
