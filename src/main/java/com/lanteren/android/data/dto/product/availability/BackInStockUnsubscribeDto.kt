/*
 * Serializable back-in-stock unsubscribe body: the install identifier is required, while the SkuId
 * defaults to null and may be left out.
 */
package com.lanteren.android.data.dto.product.availability

import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class BackInStockUnsubscribeDto(
    @SerialName("sku")
    val sku: SkuId? = null,
    @SerialName("installIdentifier")
    val installIdentifier: String
)
