/*
 * Defers a type computation until invoked. Each call hands the type parameter and a copy of the
 * attributes to the resolver, with the copy's default type taken from the upper bound.
 */
package app.types.attributes

import fs.j_2
import ft.e0_2
import ft.x0_2
import qr.w0_2

class TypeParameterUpperBoundProvider(private val typeResolver: TypeResolver, private val typeParameter: w0_2, private val flexibilityInfo: j_2, private val attributes: JavaTypeAttributes, private val upperBound: x0_2) : Function0<e0_2> {

    override fun invoke(): e0_2 {
        return typeResolver.c.b(typeParameter, flexibilityInfo.w(), attributes.copy(defaultType = upperBound.q()?.r()))
    }

}
