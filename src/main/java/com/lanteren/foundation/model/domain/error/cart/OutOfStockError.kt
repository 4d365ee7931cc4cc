package com.lanteren.foundation.model.domain.error.cart

/**
 * Cart error for stock shortage, forwarding errorMessage as the error's message.
 */
data class OutOfStockError(val errorMessage: String) : CartError(errorMessage)
