/*
 * Fills a class serial descriptor with two elements, each taking the descriptor of its own
 * serializer, so that a pair can be described for kotlinx.serialization.
 */
package app.serialization.descriptors

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

class PairDescriptorBuilder(
    val firstSerializer: KSerializer<*>,
    val secondSerializer: KSerializer<*>,
    val kind: Int
) : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(classDescriptorBuilder: ClassSerialDescriptorBuilder) {
        when (kind) {
            // Kind 0 names the elements key and value, and any other kind names them first and
            // second, always in that order.
            0 -> {
                classDescriptorBuilder.element("key", firstSerializer.descriptor)
                classDescriptorBuilder.element("value", secondSerializer.descriptor)
            }
            else -> {
                classDescriptorBuilder.element("first", firstSerializer.descriptor)
                classDescriptorBuilder.element("second", secondSerializer.descriptor)
            }
        }
    }
}
