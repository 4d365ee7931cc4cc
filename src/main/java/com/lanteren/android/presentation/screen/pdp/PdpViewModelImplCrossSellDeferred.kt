/*
 * Fetches cross-sell carousel items for the product's SKU only while the add-to-cart cross-sell
 * flag is on, reading the flag's value at call time.
 */
package com.lanteren.android.presentation.screen.pdp

import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductUiModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

internal suspend fun fetchCrossSellIfEnabled(
    viewModel: PdpViewModelImpl,
    product: ProductUiModel,
): ImmutableList<CarouselSItemUiModel> =
    if (viewModel.featureFlags.value.isAddToCartCrossSellEnabled) {
        viewModel.fetchCrossSellProducts(product.sku.id)
    } else {
        // With the flag off, no fetch is made and an empty persistent list comes back.
        persistentListOf()
    }
