package com.lanteren.android.data.net.dto

import com.google.gson.annotations.SerializedName

/**
 * Request body for adding a SKU to the cart; each field is serialized under the name given in its
 * SerializedName annotation.
 */
data class AddProductToCartParam(
    @field:SerializedName("skuId") val skuId: String,
    @field:SerializedName("quantity") val quantity: Int //Number of SKU
)
