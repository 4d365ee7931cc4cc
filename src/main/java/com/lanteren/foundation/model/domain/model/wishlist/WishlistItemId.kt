/*
 * Wraps a wishlist item's string id as an inline value type.
 */
package com.lanteren.foundation.model.domain.model.wishlist

@JvmInline
public value class WishlistItemId(public val id: String) {
    public companion object {
        public val empty: WishlistItemId = WishlistItemId("")
    }
}
