/*
 * Serializable product list response with summaries, filters, brand content, header and next page,
 * where the totalProducts key maps to number.
 */
package com.lanteren.android.data.dto.product.productshortlegacy

import com.lanteren.android.data.dto.productfilter.ProductFilterDtoLegacy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only number has no default, so decoding fails when totalProducts is missing.
 */
@Deprecated("remove after successful migration")
@Serializable
data class ProductShortListDtoLegacy(
    val filters: List<ProductFilterDtoLegacy>? = null,
    val products: List<ProductShortDtoLegacy>? = null,
    @SerialName("totalProducts")
    val number: Int,
    val headerName: String? = null,
    @SerialName("plpBrandContents")
    val plpBrandContent: List<ProductBrandContentDto>? = null,
    val nextPage: Int? = null,
)
