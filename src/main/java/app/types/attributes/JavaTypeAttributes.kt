/*
 * Describes how a type is used. The defaults are inflexible, not an annotation parameter, no
 * visited type parameters and no default type. withFlexibility returns a copy that leaves the
 * original unchanged.
 */
package app.types.attributes

import ft.l0_2
import qr.w0_2
import zr.o_2

public data class JavaTypeAttributes(
        val howThisTypeIsUsed: o_2,
        val flexibility: TypeFlexibility = TypeFlexibility.INFLEXIBLE,
        val isForAnnotationParameter: Boolean = false,
        val visitedTypeParameters: Set<w0_2>? = null,
        val defaultType: l0_2? = null
) {
    fun withFlexibility(flexibility: TypeFlexibility) = copy(flexibility = flexibility)
}
