/*
 * Decodes ProductFilterDataTypeDto from JSON by looking at which keys the object has rather than
 * at a type field. It then hands the object to the serializer of the matching subclass.
 */
package com.lanteren.android.data.dto.productshort

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

object ProductFilterDataTypeDtoSerializer :
    JsonContentPolymorphicSerializer<ProductFilterDataTypeDto>(
        ProductFilterDataTypeDto::class
    ) {
    // Picks the concrete type by which of its required keys are present
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<ProductFilterDataTypeDto> {
        // Throws if the element is not a JSON object, for example an array or a primitive.
        val jsonObject = element.jsonObject

        return when {
            // Range is tested first, so an object that carries both key sets decodes as Range;
            // selectedRange is optional and is not checked.
            jsonObject.containsKey("totalRange") &&
                    jsonObject.containsKey("stepValue") &&
                    jsonObject.containsKey("unit") -> {
                ProductFilterDataTypeDto.Range.serializer()
            }

            jsonObject.containsKey("values") &&
                    jsonObject.containsKey("multiSelect") &&
                    jsonObject.containsKey("clearAllFiltersId") -> {
                ProductFilterDataTypeDto.Simple.serializer()
            }

            else -> {
                ProductFilterDataTypeDto.UnknownProductFilterDataTypeDto.serializer()
            }
        }
    }
}
