/*
 * Unchecked wishlist errors where a null errorMessage becomes an empty message. As data classes,
 * two instances with equal errorMessage compare equal.
 */
package com.lanteren.foundation.model.domain.error.wishlist

sealed class WishlistError(override val message: String) : RuntimeException() {
    data class GenericWishlistError(val errorMessage: String? = null) : WishlistError(errorMessage ?: "")
    data class WishlistMaxQuantityReached(val errorMessage: String? = null) : WishlistError(errorMessage ?: "")
    data class WishlistMaxSkuQuantityReached(val errorMessage: String? = null) : WishlistError(errorMessage ?: "")
}
