/*
 * Binds each cart error code string in JSON to an enum constant.
 */
package com.lanteren.android.data.dto.cart.common

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CartErrorCodeDto {
    /**
     * SerialName fixes the wire string, so constants can be renamed without breaking decoding.
     */
    @SerialName("maxQuantityError") MAX_QUANTITY,
    @SerialName("maxQuantityBySkuError") MAX_QUANTITY_BY_SKU,
    @SerialName("maxQuantityPersonalizationError") MAX_QUANTITY_PERSONALIZATION,
    @SerialName("outOfStockError") OUT_OF_STOCK,
}
