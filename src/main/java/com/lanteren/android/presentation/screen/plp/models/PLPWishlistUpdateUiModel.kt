/*
 * Pairs a product with the wishlist state it should be put into.
 */
package com.lanteren.android.presentation.screen.plp.models

import com.lanteren.android.presentation.screen.plp.viewmodels.impl.delegates.ProductForWishlist

data class PLPWishlistUpdateUiModel(val product: ProductForWishlist, val putInWishlist: Boolean)
