/*
 * Fills the descriptor of a sealed-class serializer in two passes through the same function class.
 * Kind 0 builds the outer class descriptor: a String element named type, followed by a value
 * element. The value element's contextual descriptor is filled by a new instance with kind 1,
 * which adds one element per subclass. The outer pass also assigns the serializer's b as the
 * descriptor's annotations.
 */
package app.types

import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

class SealedDescriptorBuilder(
    val serializer: SealedClassSerializer<out Any>,
    val kind: Int,
) : Function1<ClassSerialDescriptorBuilder, Unit> {

    override fun invoke(onTypeWritten: ClassSerialDescriptorBuilder): Unit {
        when (kind) {
            0 -> {
                val descriptor = String.serializer().descriptor
                // Elements are added in order, so type gets index 0 and value gets index 1.
                onTypeWritten.element("type", descriptor, emptyList())
                // For a base class with the simple name Shape, the inner descriptor is named
                // "kotlinx.serialization.Sealed<Shape>". A null simple name is written into the
                // name as "null".
                onTypeWritten.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Sealed<${serializer.baseClass.simpleName}>",
                        SerialKind.CONTEXTUAL,
                        builder = SealedDescriptorBuilder(serializer, 1)
                    ),
                    emptyList()
                )
                onTypeWritten.annotations = serializer.b
                return Unit
            }

            else -> {
                // One element per subclass, keyed by its serial name
                for ((name, subSerializer) in serializer.e) {
                    // Elements are added in the iteration order of serializer.e, and
                    // ClassSerialDescriptorBuilder rejects a name it has already registered.
                    onTypeWritten.element(name, subSerializer.descriptor, emptyList())
                }
                return Unit
            }
        }
    }
}
