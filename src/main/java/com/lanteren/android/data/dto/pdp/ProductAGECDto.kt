/*
 * Decodes a product's AGEC block with kotlinx.serialization; every property defaults to null, so
 * absent JSON keys decode as null.
 */
package com.lanteren.android.data.dto.pdp

import kotlinx.serialization.Serializable

@Serializable
data class ProductAGECDto(val infoTri: ProductAGECInfoTriDto? = null, val data: List<ProductAGECDataDto>? = null, val manageByAgec: Boolean? = null, val modelMaterial: String? = null, val validateSKU: Boolean? = null)
