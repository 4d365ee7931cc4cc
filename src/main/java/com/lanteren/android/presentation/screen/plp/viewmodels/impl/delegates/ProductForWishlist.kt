/*
 * Pairs a product SKU with an optional Compose MutableState for its wishlist state, so whoever
 * holds that state can update it in place.
 */
package com.lanteren.android.presentation.screen.plp.viewmodels.impl.delegates

import androidx.compose.runtime.MutableState
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel

/**
 * The wishlist state is nullable, so code using it must handle a missing holder.
 */
data class ProductForWishlist(
    val sku: SkuIdUiModel,
    val wishlistState: MutableState<PLPItemUiModel.ProductUiModel.SkuDataUiModel.PLPWishlistStateUiModel>?
)
