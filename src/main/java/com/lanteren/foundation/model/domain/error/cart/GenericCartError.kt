package com.lanteren.foundation.model.domain.error.cart

/**
 * Catch-all cart error; errorMessage also becomes the inherited message property.
 */
data class GenericCartError(val errorMessage: String) : CartError(errorMessage)
