/*
 * Decodes two nullable flags, product and orderReview, where null tells an absent or null field
 * apart from an explicit false.
 */
package com.lanteren.android.data.dto.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VatIncludedConfigDto(
    @SerialName("product")
    val product: Boolean? = null,
    @SerialName("orderReview")
    val orderReview: Boolean? = null,
)
