/*
 * Reports loadFunction's name, its owner x_2 and its JVM signature to Kotlin reflection, while
 * invoke forwards the call to p1.e(p2). The signature maps a ProtoBuf Function to a
 * SimpleFunctionDescriptor.
 */
package proto.reflect

import ha.x_2
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer
import p9.y_2

/**
 * Callable reference to the `loadFunction` member of [x_2].
 */
class LoadFunctionReference(arity: Int) : FunctionReference(arity), Function2<x_2, y_2, Any?> {

    override val name: String
        get() = "loadFunction"

    override fun getOwner(): KDeclarationContainer = x_2::class

    override fun getSignature(): String =
        "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;"

    override fun invoke(p1: x_2, p2: y_2): Any? = p1.e(p2)

    /**
     * This is a shared instance whose arity of 2 matches the two invoke parameters.
     */
    companion object {
        @JvmField
        val INSTANCE = LoadFunctionReference(2)
    }
}
