/*
 * Gson request body that carries one non-null SKU identifier under the key skuId.
 */
package com.lanteren.android.data.net.dto

import com.google.gson.annotations.SerializedName

data class SkuParam(
    @SerializedName("skuId")
    val skuId: String
)
