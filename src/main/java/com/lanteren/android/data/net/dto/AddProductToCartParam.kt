package com.lanteren.android.data.net.dto

import unnamed.bbz

/**
 * Request body for adding a SKU to the cart; each field is serialized under the name given in its
 * bbz annotation.
 */
data class AddProductToCartParam(
    @field:bbz(a = "skuId") val skuId: String,
    @field:bbz(a = "quantity") val quantity: Int //Number of SKU
)
