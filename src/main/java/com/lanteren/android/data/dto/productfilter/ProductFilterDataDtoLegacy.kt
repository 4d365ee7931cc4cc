/*
 * Models the legacy product filter payload as a sealed set of shapes, and its custom serializer
 * picks which shape to decode from the JSON type field.
 */
package com.lanteren.android.data.dto.productfilter

import kotlinx.serialization.Serializable

@Serializable(with = ProductFilterDataDtoLegacySerializer::class)
sealed class ProductFilterDataDtoLegacy {

    @Serializable
    data class ProductFilterValueListDto(
        val values: List<ProductFilterValueListValueDto>,
        val multiSelect: Boolean? = null,
        val resetId: String? = null
    ) : ProductFilterDataDtoLegacy()

    @Serializable
    data class ProductFilterSortDto(
        val values: List<ProductFilterSortValueDto>
    ) : ProductFilterDataDtoLegacy()

    /**
     * Chosen by the serializer for any type value it does not list.
     */
    @Serializable
    data object UnknownProductFilterDataDtoLegacy : ProductFilterDataDtoLegacy()
}
