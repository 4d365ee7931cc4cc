package com.lanteren.foundation.model.domain.error.cart

/**
 * Cart error for the quantity limit; errorMessage is reused as the message.
 */
data class MaxQuantityReached(val errorMessage: String) : CartError(errorMessage)
