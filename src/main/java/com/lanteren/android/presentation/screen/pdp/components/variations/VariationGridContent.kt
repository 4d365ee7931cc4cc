/*
 * Builds lazy grid items for a list of variations. An instance is passed to a grid as its content
 * lambda, and invoking it emits one GridVariation item per variation with shared stock, text,
 * click and column settings.
 */
package com.lanteren.android.presentation.screen.pdp.components.variations

import androidx.compose.foundation.lazy.grid.LazyGridScope

import com.lanteren.android.presentation.screen.pdp.models.uimodels.VariationUiModel

internal class VariationGridContent(
    private val variations: List<VariationUiModel>,
    private val inStock: Boolean,
    private val title: String,
    private val subtitle: String,
    private val onVariationClick: (VariationUiModel) -> Unit,
    private val columnCount: Int,
) : (LazyGridScope) -> Unit {
    override fun invoke(scope: LazyGridScope) {
        // Each key appends the list index to the sku, so repeated skus still get separate keys.
        variations.forEachIndexed { index, variation ->
            scope.item(key = variation.sku + index) {
                GridVariation(variation, inStock, title, subtitle, onVariationClick, index, columnCount)
            }
        }
    }
}
