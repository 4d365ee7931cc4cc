/*
 * Pairs a cart error with the SKU it concerns; skuId may be null.
 */
package com.lanteren.foundation.model.domain.error.cart

import com.lanteren.foundation.model.domain.model.product.SkuId

data class CartMultipleError(val skuId: SkuId?, val error: CartError)
