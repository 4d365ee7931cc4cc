/*
 * Holds one cart error decoded from JSON; every field defaults to null, so absent keys still
 * decode.
 */
package com.lanteren.android.data.dto.cart.common

import com.lanteren.foundation.model.domain.model.product.SkuId
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class CartErrorDto(
    val errorCode: CartErrorCodeDto? = null,
    val message: String? = null,
    val scope: SkuId? = null,
    val details: JsonElement? = null,
)
