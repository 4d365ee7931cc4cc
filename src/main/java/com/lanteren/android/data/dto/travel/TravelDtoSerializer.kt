/*
 * Decodes a TravelDto by reading the JSON type field and passing the whole element to the matching
 * subtype serializer.
 */
package com.lanteren.android.data.dto.travel

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object TravelDtoSerializer : JsonContentPolymorphicSerializer<TravelDto>(TravelDto::class) {
    override fun selectDeserializer(
        element: JsonElement
    ): DeserializationStrategy<TravelDto> {
        // A missing or unrecognized type, such as "bus", falls to UnknownTravelDto; a non-object
        // element makes jsonObject throw.
        return when (element.jsonObject["type"]?.jsonPrimitive?.content) {
            "flight" -> FlightTravelDto.serializer()
            "train" -> TrainTravelDto.serializer()
            "hotel" -> HotelTravelDto.serializer()
            else -> UnknownTravelDto.serializer()
        }
    }
}
