/*
 * Turns a product list item into the wishlist input, reading the SKU and the wishlist state from
 * the current value of its data.
 */
package com.lanteren.android.presentation.screen.plp.models.mapper

import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.delegates.ProductForWishlist

fun PLPItemUiModel.ProductUiModel.toProductForWishlist(): ProductForWishlist =
    ProductForWishlist(
        sku = with(data.value) { sku },
        wishlistState = with(data.value) { wishlistState }
    )
