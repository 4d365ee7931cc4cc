/*
 * Sealed root of the cart errors, extending Error rather than Exception and overriding message.
 */
package com.lanteren.foundation.model.domain.error.cart

sealed class CartError(override val message: String) : Error() {

}
