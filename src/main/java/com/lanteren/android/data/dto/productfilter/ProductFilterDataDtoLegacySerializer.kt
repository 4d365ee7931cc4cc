/*
 * Chooses which legacy filter shape to decode by reading the type string from the JSON object
 * before any of its fields are decoded. Size, text, image and boolean filters share the value-list
 * shape, sort has its own shape, and any other value falls to the unknown shape. The sealed class
 * names this serializer, so it runs whenever that type is decoded.
 */
package com.lanteren.android.data.dto.productfilter

import com.lanteren.foundation.model.domain.model.productfilter.ProductFilterTypeLegacy
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class ProductFilterDataDtoLegacySerializer : JsonContentPolymorphicSerializer<ProductFilterDataDtoLegacy>(
    baseClass = ProductFilterDataDtoLegacy::class,
) {

    override fun selectDeserializer(
        element: JsonElement,
    ): DeserializationStrategy<ProductFilterDataDtoLegacy> {
        // jsonObject throws for input that is not a JSON object, while a missing type key gives
        // null here instead of throwing.
        val entityTypeString = element.jsonObject["type"]?.jsonPrimitive?.content
        return when (entityTypeString) {
            ProductFilterTypeLegacy.SIZE.value,
            ProductFilterTypeLegacy.TEXT.value,
            ProductFilterTypeLegacy.IMAGE.value,
            ProductFilterTypeLegacy.BOOLEAN.value,
            -> ProductFilterDataDtoLegacy.ProductFilterValueListDto.serializer()
            ProductFilterTypeLegacy.SORT.value ->
                ProductFilterDataDtoLegacy.ProductFilterSortDto.serializer()
            else -> ProductFilterDataDtoLegacy.UnknownProductFilterDataDtoLegacy.serializer()
        }
    }

    companion object {
        /**
         * Shared instance for callers that need the serializer object directly.
         */
        val INSTANCE = ProductFilterDataDtoLegacySerializer()
    }
}
