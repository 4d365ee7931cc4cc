/*
 * Date serializer for a bare year-month-day string, read as UTC midnight and written without a
 * time; every call is forwarded to one DateSerializer holding this pattern.
 */
package com.lanteren.android.core.platform.serialization

import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object SimpleDateSerializer : KSerializer<Date> {
    private val delegate = DateSerializer("yyyy-MM-dd")
    override val descriptor = delegate.descriptor
    override fun deserialize(decoder: Decoder) = delegate.deserialize(decoder)
    override fun serialize(encoder: Encoder, value: Date) = delegate.serialize(encoder, value)
}
