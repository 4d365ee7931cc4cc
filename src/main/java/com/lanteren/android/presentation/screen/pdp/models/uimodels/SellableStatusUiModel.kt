/*
 * Records whether a product can be sold: the sellable case carries a non-null price, the
 * unsellable case carries a reason.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed class SellableStatusUiModel : Parcelable {
    @Parcelize
    class SellableUiModel(val price: PriceUiModel) : SellableStatusUiModel()

    @Parcelize
    class NotSellableUiModel(val reason: NotSellableReasonUiModel) : SellableStatusUiModel()
}
