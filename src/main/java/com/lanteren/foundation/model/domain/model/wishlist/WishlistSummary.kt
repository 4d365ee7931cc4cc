package com.lanteren.foundation.model.domain.model.wishlist

/**
 * The Summary of a Wishlist for a user
 */
public data class WishlistSummary(
    /**
     * The size of the wish list available in the summary.
     */
    public val size: Int,
    /**
     * The Url of the last added product to the user's wishlist.
     */
    public val lastItemImage: String?,
) {
    /**
     * The empty summary has size zero and no image, for use before a wishlist is loaded.
     */
    public companion object {
        public val empty: WishlistSummary = WishlistSummary(0, null)
    }
}
