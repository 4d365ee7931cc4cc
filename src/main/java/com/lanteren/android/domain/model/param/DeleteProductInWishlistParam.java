/*
 * Immutable value pairing an int wishlist id with a Product. Both are set once in the constructor
 * and read back through getters, with no validation or null check.
 */
package com.lanteren.android.domain.model.param;

import com.lanteren.android.webservices.data.Product;

public final class DeleteProductInWishlistParam {
    public DeleteProductInWishlistParam(int wishlistId, Product product) {
        this.wishlistId = wishlistId;
        this.product = product;
    }

    private final int wishlistId;
    private final Product product;

    public final int getWishlistId() {
        return this.wishlistId;
    }

    public final Product getProduct() {
        return this.product;
    }

}
