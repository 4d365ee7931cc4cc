package com.lanteren.android.presentation.screen.telnetix.components

import com.lanteren.android.presentation.screen.telnetix.models.ProductsArticleSectionUiModel

/**
 * Resolves the product at the given index and forwards it, if the section has products.
 */
class ProductIndexClick(
    private val section: ProductsArticleSectionUiModel,
    private val onClick: (ProductsArticleSectionUiModel.ImmersiveProductUiModel) -> Unit,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // With null products nothing happens; with products present, an index outside the list is
        // not guarded here.
        val product: ProductsArticleSectionUiModel.ImmersiveProductUiModel = section.products?.get(index) ?: return
        onClick(product)
    }
}
