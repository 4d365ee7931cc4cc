/*
 * Wraps a DeviceWishlist with three strings; equality also depends on DeviceWishlist's own equals.
 */
package com.lanteren.android.domain.model.param

import com.lanteren.android.wishlist.DeviceWishlist

data class ShareWishlistParam(
    val wishlist: DeviceWishlist,
    val sender: String,
    val recipient: String,
    val recipientEmail: String
)
