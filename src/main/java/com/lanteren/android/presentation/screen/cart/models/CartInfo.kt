/*
 * Holds cart quantity, price and currency as strings, the SKU list and a nullable back-order flag.
 */
package com.lanteren.android.presentation.screen.cart.models

import com.lanteren.foundation.model.domain.model.product.SkuId

data class CartInfo(
    val backOrderStatus: Boolean?,
    val quantity: String,
    val price: String,
    val productSkus: List<SkuId>,
    val currency: String
)
