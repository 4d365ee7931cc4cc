package com.lanteren.foundation.model.domain.error.cart

/**
 * Cart error for the SKU quantity limit, with its message taken from errorMessage.
 */
data class MaxSkuQuantityReached(val errorMessage : String) : CartError(errorMessage)
