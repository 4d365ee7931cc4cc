/*
 * Date serializer for date plus hours and minutes, with no seconds or zone, read and written as
 * UTC; every call is forwarded to one DateSerializer holding this pattern.
 */
package com.lanteren.android.core.platform.serialization

import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object NoSecondsDateSerializer : KSerializer<Date> {
    private val delegate = DateSerializer("yyyy-MM-dd'T'HH:mm")
    override val descriptor = delegate.descriptor
    override fun deserialize(decoder: Decoder) = delegate.deserialize(decoder)
    override fun serialize(encoder: Encoder, value: Date) = delegate.serialize(encoder, value)
}
