/*
 * Holds one try-on product decoded from serialized data, linking a SKU to its type, color and
 * optional looks.
 */
package com.lanteren.android.data.dto.product.vto

import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.serialization.Serializable

/**
 * Input may omit only stackingType and looks, which then become null; any other missing field
 * makes decoding fail.
 */
@Serializable
data class TryOnProductDto(
    val sku: SkuId,
    val vtoId: String,
    val type: BeautyProductTypeDto,
    val stackingType: BeautyProductTypeDto? = null,
    val name: String,
    val color: ColorDto,
    val looks: List<LookDto>? = null,
    val isDualEnabled: Boolean,
)
