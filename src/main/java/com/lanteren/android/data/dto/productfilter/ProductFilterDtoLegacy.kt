/*
 * Models one legacy product filter for kotlinx.serialization; id and label may be missing, but
 * data and type must be present.
 */
package com.lanteren.android.data.dto.productfilter

import kotlinx.serialization.Serializable

@Serializable
data class ProductFilterDtoLegacy(
    val id: String? = null,
    val label: String? = null,
    @Serializable(with = ProductFilterDataDtoLegacySerializer::class)
    val data: ProductFilterDataDtoLegacy,
    val type: ProductFilterTypeDtoLegacy
)
