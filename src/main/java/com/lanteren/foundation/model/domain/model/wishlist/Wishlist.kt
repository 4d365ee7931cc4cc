package com.lanteren.foundation.model.domain.model.wishlist

/**
 * The Wishlist for the user
 */
public data class Wishlist(
    /**
     * The items of the user's wishlist.
     */
    public val items: List<WishlistItem>,
    /**
     * The base Url to be used for sharing the User's wishlist.
     */
    public val shareUrl: String?,
)
