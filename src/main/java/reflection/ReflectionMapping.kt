/*
 * Maps between Java reflection members and Kotlin reflection objects in both directions.
 * Java-to-Kotlin lookups search the declaring class, its companion object or its file-level
 * package for a Kotlin function whose Java member matches. Kotlin-to-Java lookups read the member
 * held by the internal callable implementation. All but javaType return null when nothing matches.
 */
package reflection

import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import java.util.Arrays
import kotlin.jvm.internal.KTypeBase
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.KFunction
import kotlin.reflect.KMutableProperty
import kotlin.reflect.KProperty
import kotlin.reflect.KType
import kotlin.reflect.full.companionObject
import kotlin.reflect.full.functions
import kotlin.reflect.javaType as stdlibJavaType
import kotlin.reflect.jvm.internal.KPackageImpl
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.asKCallableImpl
import kotlin.reflect.jvm.internal.asKPropertyImpl
import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader
import kotlin.reflect.jvm.internal.impl.load.kotlin.reflect.ReflectKotlinClass

/**
 * Scans each Kotlin constructor of the declaring class and returns the one whose javaConstructor
 * equals this one, or null.
 */
val <T : Any> Constructor<T>.kotlinFunction: KFunction<T>?
    get() {
        val klass = declaringClass.kotlin
        for (function in klass.constructors) {
            if (function.javaConstructor == this) {
                return function
            }
        }
        return null
    }

val Method.kotlinFunction: KFunction<*>?
    get() {
        // Static methods may belong to a file facade or a companion object, so those are tried
        // before the ordinary class functions.
        if (Modifier.isStatic(modifiers)) {
            // When the declaring class is a Kotlin package facade, this search's result is
            // returned even if it is null, and the companion and class lookups below are skipped.
            kotlinPackage?.let { containerPackage ->
                return containerPackage.members.filterIsInstance<KFunction<*>>().find { function ->
                    function.javaMethod == this
                }
            }
            declaringClass.kotlin.companionObject?.let { companionClass ->
                for (function in companionClass.functions) {
                    val method = function.javaMethod
                    // The companion's function has its own Method object, distinct from this
                    // static one, so it is matched by name, parameter types and return type
                    // instead of by equality.
                    if ((method != null && method.name == name &&
                            Arrays.equals(method.parameterTypes, parameterTypes)) &&
                        method.returnType == returnType
                    ) {
                        return function
                    }
                }
            }
        }
        // Non-static methods, and static ones not found above, match a declared function by Method
        // equality.
        return declaringClass.kotlin.functions.find { function -> function.javaMethod == this }
    }

val Member.kotlinPackage: KDeclarationContainer?
    get() {
        // Classes without Kotlin metadata yield null.
        val header = ReflectKotlinClass.create(declaringClass) ?: return null
        @Suppress("DEPRECATION")
        return when (header.classHeader.kind) {
            KotlinClassHeader.Kind.FILE_FACADE,
            KotlinClassHeader.Kind.MULTIFILE_CLASS,
            KotlinClassHeader.Kind.MULTIFILE_CLASS_PART -> KPackageImpl(declaringClass)
            else -> null
        }
    }

/**
 * Null when the function is not an internal callable implementation or its underlying member is
 * not a constructor.
 */
@Suppress("UNCHECKED_CAST")
val <T> KFunction<T>.javaConstructor: Constructor<T>?
    get() = asKCallableImpl()?.caller?.member as? Constructor<T>

/**
 * Same lookup as javaConstructor, keeping the member only when it is a Method.
 */
val KFunction<*>.javaMethod: Method?
    get() = asKCallableImpl()?.caller?.member as? Method

/**
 * Reads the field through the internal property implementation; null when that implementation is
 * unavailable.
 */
val KProperty<*>.javaField: Field?
    get() = asKPropertyImpl()?.javaField
/**
 * Getter and setter resolve through javaMethod on the accessor function, so they share its null
 * cases.
 */
val KProperty<*>.javaGetter: Method?
    get() = getter.javaMethod

val KMutableProperty<*>.javaSetter: Method?
    get() = setter.javaMethod

/**
 * Tries the internal type implementation first, then KTypeBase, so only other KType kinds reach
 * the standard mapping.
 */
@OptIn(ExperimentalStdlibApi::class)
val KType.javaType: Type
    get() {
        // falls back to the standard library's type mapping
        return (this as? KTypeImpl)?.javaType ?:
                (this as? KTypeBase)?.javaType ?:
                stdlibJavaType
    }
