/*
 * Serializable item for an add-to-cart request, naming a SKU and an optional customization.
 */
package com.lanteren.android.data.dto.cart.bff

import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In JSON, customizationId uses the key customizationIdentifier and may be null.
 */
@Serializable
data class AddToCartItemDto(
    val skuId: SkuId,
    @SerialName("customizationIdentifier")
    val customizationId: String?
)
