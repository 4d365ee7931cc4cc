package com.lanteren.android.presentation.screen.pdp.models.uimodels

/**
 * Price shown for the product: the selling price when it is sellable, else the price its
 * not-sellable reason carries (none when the reason has no price).
 */
fun ProductUiModel.priceOf(): PriceUiModel? = when (val status = sellableStatus) {
    is SellableStatusUiModel.SellableUiModel -> status.price
    is SellableStatusUiModel.NotSellableUiModel -> status.reason.price
}

/** Amount and currency of the price shown for the product, when known. */
fun ProductUiModel.priceSpecificationOf(): PriceSpecificationUiModel? = priceOf()?.priceSpecification
