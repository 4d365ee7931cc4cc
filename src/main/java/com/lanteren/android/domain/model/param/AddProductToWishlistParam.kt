/*
 * Pairs a wishlist with the SKU string of a product to add to it.
 */
package com.lanteren.android.domain.model.param

import com.lanteren.android.wishlist.AbstractWishlist

data class AddProductToWishlistParam(
    val wishlist: AbstractWishlist,
    val newSku: String
)
