/*
 * Reads a JSON number as Double, Int or Long depending on how the literal is written, and writes
 * any Number with the encoder method for its runtime type. Decoding needs a JsonDecoder because it
 * inspects the raw element.
 */
package com.lanteren.android.core.platform.serialization

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.floatOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.longOrNull

object NumberSerializer : KSerializer<Number> {
    override val descriptor = PrimitiveSerialDescriptor("kotlin.Number", PrimitiveKind.DOUBLE)

    @Suppress("DuplicatedCode")
    override fun deserialize(decoder: Decoder): Number {
        // Only JSON decoder support
        val jsonDecoder = decoder as? JsonDecoder
            ?: throw IllegalStateException("NumberSerializer only works with JSON")

        val element = jsonDecoder.decodeJsonElement()
        val primitive = element as? JsonPrimitive
            ?: throw IllegalStateException("NumberSerializer expected a numeric JSON primitive, got $element")

        // A quoted string passes this check whatever it holds: "12" becomes Int 12, but
        // non-numeric text fails later with NumberFormatException.
        check(
            primitive.isString || primitive.intOrNull != null || primitive.longOrNull != null || primitive.doubleOrNull != null || primitive.floatOrNull != null
        ) { "NumberSerializer expected a numeric JSON primitive, got $element" }

        // A dot or an exponent means Double, so 1.0 and 2E3 give 1.0 and 2000.0.
        return if (primitive.content.contains('.') || primitive.content.contains('e', true)) {
            primitive.content.toDouble()
        } else {
            // Whole literals become Int if they fit, else Long: 3000000000 becomes a Long.
            primitive.content.toIntOrNull() ?: primitive.content.toLong()
        }
    }

    /**
     * Other Number types, such as BigDecimal, are written as their Double value.
     */
    override fun serialize(encoder: Encoder, value: Number) {
        when (value) {
            is Int -> encoder.encodeInt(value)
            is Long -> encoder.encodeLong(value)
            is Float -> encoder.encodeFloat(value)
            is Double -> encoder.encodeDouble(value)
            is Short -> encoder.encodeShort(value)
            is Byte -> encoder.encodeByte(value)
            else -> encoder.encodeDouble(value.toDouble())
        }
    }
}
