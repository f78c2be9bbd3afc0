package app.reflect

import app.reflect.descriptors.Visibilities
import app.reflect.descriptors.Visibility
import app.reflect.structure.JavaElement
import app.reflect.visibility.PackagePrivateVisibility
import app.reflect.visibility.ProtectedStaticVisibility
import app.reflect.visibility.ProtectedVisibility
import java.lang.reflect.Modifier

internal interface JavaMember : JavaElement {
    val modifiers: Int
}

internal object VisibilityMapper {
    fun JavaMember.getVisibility(): Visibility {
        val modifiers = modifiers
        // Static only matters for protected members. A member that is not public, private or
        // protected is package-private.
        return when {
            Modifier.isPublic(modifiers) -> Visibilities.Public
            Modifier.isPrivate(modifiers) -> Visibilities.Private
            Modifier.isProtected(modifiers) -> {
                if (Modifier.isStatic(modifiers)) ProtectedStaticVisibility
                else ProtectedVisibility
            }
            else -> PackagePrivateVisibility
        }
    }
}
