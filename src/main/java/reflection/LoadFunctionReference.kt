/*
 * Acts as a hand-written callable reference to MemberDeserializer.loadFunction. It reports the
 * name, owner class and JVM signature that Kotlin reflection reads from a function reference, and
 * invoke forwards the deserializer and proto straight to loadFunction.
 */
package reflection

import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer

/**
 * Arity 2 counts the receiver plus the single ProtoBuf.Function parameter, which is why the
 * signature lists only one argument.
 */
internal object LoadFunctionReference : FunctionReference(2),
    Function2<MemberDeserializer, ProtoBuf.Function, SimpleFunctionDescriptor> {
    override val name: String
        get() = "loadFunction"

    override fun getOwner(): KDeclarationContainer = MemberDeserializer::class

    override fun getSignature(): String =
        "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"

    override fun invoke(p0: MemberDeserializer, p1: ProtoBuf.Function) = p0.loadFunction(p1)
}
