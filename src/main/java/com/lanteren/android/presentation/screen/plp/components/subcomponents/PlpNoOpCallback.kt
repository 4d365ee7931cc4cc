/*
 * Provides typed empty lambdas matching the two-argument callback shapes the PLP code takes, such
 * as onColourClick and onFavoriteClick in PlpLazyColumnContent. Callers can pass them where no
 * action is wanted.
 */
package com.lanteren.android.presentation.screen.plp.components.subcomponents

import com.lanteren.android.presentation.screen.catalog.models.CategoryL3UiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.android.presentation.screen.plp.models.productshortlist.ProductVariationUiModel

// No-op defaults for product and category callbacks
internal val NoOpCallback: (PLPItemUiModel.ProductUiModel, ProductVariationUiModel) -> Unit = { _, _ -> }
internal val NoOpToggleCallback: (PLPItemUiModel.ProductUiModel, Boolean) -> Unit = { _, _ -> }
/**
 * This has the same two-argument form, but for a category paired with a Boolean.
 */
internal val NoOpWingedCallback: (CategoryL3UiModel, Boolean) -> Unit = { _, _ -> }
