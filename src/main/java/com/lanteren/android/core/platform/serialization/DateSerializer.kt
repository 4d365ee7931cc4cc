/*
 * Converts a Date to and from text in one fixed pattern, read and written in UTC with the US
 * locale so the output does not depend on device settings. Decoding and encoding share one
 * formatter per instance under its lock. Any parse failure ends as a SerializationException naming
 * the input and the pattern.
 */
package com.lanteren.android.core.platform.serialization

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal class DateSerializer(private val pattern: String) : KSerializer<Date> {

    private val formatter = SimpleDateFormat(pattern, Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    override val descriptor = PrimitiveSerialDescriptor("java.util.Date", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Date {
        val raw = decoder.decodeString()
        return try {
            // one formatter serves every thread that decodes (SimpleDateFormat is not thread-safe)
            synchronized(formatter) { formatter.parse(raw) } ?: throw SerializationException("Failed to parse date: $raw")
        } catch (e: Exception) {
            // This also catches the null-result exception thrown above, so it reaches callers
            // re-wrapped with this message.
            throw SerializationException("Invalid date format '$raw' for pattern '$pattern'", e)
        }
    }

    override fun serialize(encoder: Encoder, value: Date) {
        encoder.encodeString(synchronized(formatter) { formatter.format(value) })
    }
}
