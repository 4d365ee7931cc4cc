/*
 * Decodes a slide by reading the JSON object's "type" field first, then handing the whole element
 * to the matching subtype serializer.
 */
package com.lanteren.android.data.dto.portal

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object SlideDtoSerializer : JsonContentPolymorphicSerializer<SlideDto>(SlideDto::class) {
    /**
     * Only "content" selects ContentSlideDto; any other value or a missing key selects
     * UnknownSlideDto.
     */
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<SlideDto> = when (
        element.jsonObject["type"]?.jsonPrimitive?.content
    ) {
        "content" -> ContentSlideDto.serializer()
        else -> UnknownSlideDto.serializer()
    }
}
