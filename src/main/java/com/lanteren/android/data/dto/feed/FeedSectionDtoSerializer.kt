/*
 * Decodes a feed section from JSON in two steps. It first reads the top-level id and type strings.
 * It then picks a serializer for the nested data object by that type and decodes data with the
 * same Json instance. Types not listed fall back to the unknown section variant.
 */
package com.lanteren.android.data.dto.feed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object FeedSectionDtoSerializer : KSerializer<FeedSectionDto> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("FeedSectionDto") {}
    override fun deserialize(decoder: Decoder): FeedSectionDto {
        // Decoding goes through JsonElement, so only a JsonDecoder works here; any other format
        // fails with IllegalArgumentException.
        require(decoder is JsonDecoder)

        val jsonElement = decoder.decodeJsonElement().jsonObject

        // A missing id or type becomes an empty string, and an empty type then selects
        // UnknownSectionDto.
        val sectionId = jsonElement["id"]?.jsonPrimitive?.content ?: ""
        val sectionType = jsonElement["type"]?.jsonPrimitive?.content ?: ""
        // An absent data key is decoded as an empty JSON object rather than stopping the decode.
        val sectionDataJson = jsonElement["data"] ?: JsonObject(emptyMap())

        val sectionDataSerializer = when (sectionType) {
            "event" -> FeedSectionDataDto.EventSectionDto.serializer()
            "live" -> FeedSectionDataDto.LiveSectionDto.serializer()
            "slideshow" -> FeedSectionDataDto.SlideShowSectionDto.serializer()
            "lastViewedProducts" -> FeedSectionDataDto.LastViewedProductSectionDto.serializer()
            "card" -> FeedSectionDataDto.CardSectionDto.serializer()
            "carouselLargeSingle" ->
                FeedSectionDataDto.CarouselLargeSingleSectionDto.serializer()
            "carouselMedium" -> FeedSectionDataDto.CarouselMediumSectionDto.serializer()
            "carouselLargeMultiple" ->
                FeedSectionDataDto.CarouselLargeMultipleSectionDto.serializer()
            "highlightCard" -> FeedSectionDataDto.HighlightCardSectionDto.serializer()
            "recommendedForYou" -> FeedSectionDataDto.RecommendedForYouSectionDto.serializer()
            else -> FeedSectionDataDto.UnknownSectionDto.serializer()
        }

        // Only the data object is decoded here, not the outer section. For example, with type
        // "card" the fields inside data become a CardSectionDto, using the decoder's own Json
        // settings.
        val sectionData = decoder.json.decodeFromJsonElement(sectionDataSerializer, sectionDataJson)

        return FeedSectionDto(sectionId, sectionType, sectionData)
    }

    override fun serialize(encoder: Encoder, value: FeedSectionDto) {
        throw NotImplementedError("Serialization not implemented")
    }
}
