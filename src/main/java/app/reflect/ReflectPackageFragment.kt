package app.reflect

import app.reflect.name.FqName
import app.reflect.name.Name
import app.reflect.structure.JavaAnnotation
import app.reflect.structure.JavaClass
import app.reflect.structure.JavaPackage

/**
 * Holds only a name: it has no annotations, classes or subpackages. Equality and hash code use
 * fqName alone, so two fragments for the same package compare equal.
 */
internal class ReflectPackageFragment(private val fqName: FqName) : ReflectJavaElement(), JavaPackage {
    override val annotations: Collection<JavaAnnotation>
        get() = emptyList()

    override fun getFqName(): FqName = fqName

    override fun getSubPackages(): Collection<JavaPackage> = emptyList()

    override fun findAnnotation(fqName: FqName): JavaAnnotation? = null

    override fun getClasses(nameFilter: (Name) -> Boolean): Collection<JavaClass> = emptyList()

    override fun isDeprecated(): Boolean = false

    override fun equals(other: Any?) = other is ReflectPackageFragment && fqName == other.fqName

    override fun hashCode() = fqName.hashCode()

    override fun toString() = "${ReflectPackageFragment::class.java.name}: $fqName"
}
