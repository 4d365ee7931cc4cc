@file:JvmName("ProductUiModelKt")

package com.lanteren.android.presentation.screen.pdp.models.uimodels

/**
 * An exhaustive `when`, so a new sellable status subtype will not compile until it is handled
 * here. An unsellable product still yields the price held in its reason, which may be none.
 */
val ProductUiModel.price: PriceUiModel?
    get() = when (this.sellableStatus) {
        is SellableStatusUiModel.NotSellableUiModel -> this.sellableStatus.reason.price
        is SellableStatusUiModel.SellableUiModel -> this.sellableStatus.price
    }

/**
 * This is null for any unsellable product, even though its reason carries a price.
 */
val ProductUiModel.priceSpecification: PriceSpecificationUiModel?
    get() = if (this.sellableStatus is SellableStatusUiModel.SellableUiModel) {
        this.sellableStatus.price.priceSpecification
    } else {
        null
    }
