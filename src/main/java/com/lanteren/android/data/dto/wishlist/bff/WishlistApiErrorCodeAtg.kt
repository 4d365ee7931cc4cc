/*
 * Pairs each constant with a fixed error code string, kept in errorCode.
 */
package com.lanteren.android.data.dto.wishlist.bff

enum class WishlistApiErrorCodeAtg(
    val errorCode: String
) {
    MAX_QUANTITY("maxQuantityError"),
    MAX_SKU_QUANTITY("skuAlreadyInWishlistError")
}
