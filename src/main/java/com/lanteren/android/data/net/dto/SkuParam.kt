package com.lanteren.android.data.net.dto

import unnamed.bbz

/**
 * skuId is non-null with no default, so every request must supply it.
 */
data class SkuParam(
    @bbz(a = "skuId")
    val skuId: String
)
