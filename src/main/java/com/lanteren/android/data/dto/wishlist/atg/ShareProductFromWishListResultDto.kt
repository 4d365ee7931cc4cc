/*
 * Serializable result holding one flag; success becomes false when the field is missing from the
 * decoded input.
 */
package com.lanteren.android.data.dto.wishlist.atg

import kotlinx.serialization.Serializable

@Serializable
data class ShareProductFromWishListResultDto(
    val success: Boolean = false
)
