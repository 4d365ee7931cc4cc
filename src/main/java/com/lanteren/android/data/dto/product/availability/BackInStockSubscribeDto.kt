/*
 * Holds the serializable body for a back-in-stock subscription: a SkuId and an install identifier,
 * plus an optional preview flag that defaults to null.
 */
package com.lanteren.android.data.dto.product.availability

import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class BackInStockSubscribeDto(
    @SerialName("sku")
    val sku: SkuId,
    @SerialName("installIdentifier")
    val installIdentifier: String,
    val isPreview: Boolean? = null
)
