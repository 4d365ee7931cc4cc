/*
 * Decides how a store mode section's data decodes from the JSON keys it carries.
 */
package com.lanteren.android.data.dto.storemode

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

object StoreModeDataDtoSerializer :
    JsonContentPolymorphicSerializer<StoreModeDataDto>(StoreModeDataDto::class) {
    // Picks the simple data when its keys are present, anything else is unknown data
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<StoreModeDataDto> {
        // jsonObject throws if the element is an array, a primitive or JSON null, so section data
        // must be a JSON object.
        val jsonObject = element.jsonObject
        // Only the presence of the keys is checked, not their values. An object with title,
        // description and image but no link goes to the unknown data.
        return if (jsonObject.containsKey("title") && jsonObject.containsKey("description") && jsonObject.containsKey("image") && jsonObject.containsKey("link")) {
            StoreModeDataDto.StoreModeSimpleDto.serializer()
        } else {
            StoreModeDataDto.UnknownStoreModeDataDto.serializer()
        }
    }
}
