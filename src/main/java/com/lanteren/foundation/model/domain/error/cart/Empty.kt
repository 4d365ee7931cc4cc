/*
 * Cart error whose message is the given errorMessage, passed through unchanged.
 */
package com.lanteren.foundation.model.domain.error.cart

data class Empty(val errorMessage: String) : CartError(errorMessage)
