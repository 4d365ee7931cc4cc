/*
 * Groups four parcelable variants under one sealed interface, each carrying an optional price and
 * a string code, so callers can match on the subtype exhaustively with when.
 */
package com.lanteren.android.presentation.screen.pdp.models.uimodels

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
sealed interface NotSellableReasonUiModel : Parcelable {
    /**
     * Each variant defaults this to its own fixed string, but it is a constructor parameter, so a
     * caller can pass any other string.
     */
    val code: String
    /**
     * No variant gives this a default, so every caller must pass it, though null is allowed.
     */
    val price: PriceUiModel?

    @Parcelize
    data class UnavailableUiModel(
        override val price: PriceUiModel?,
        override val code: String = "unavailable",
    ) : NotSellableReasonUiModel

    @Parcelize
    data class WebOnlyUiModel(
        override val price: PriceUiModel?,
        override val code: String = "web_only",
    ) : NotSellableReasonUiModel

    @Parcelize
    data class NotECommerceUiModel(
        override val price: PriceUiModel?,
        override val code: String = "not_ecommerce",
    ) : NotSellableReasonUiModel

    @Parcelize
    data class MandatoryCustomizationUiModel(
        override val price: PriceUiModel?,
        override val code: String = "customizable",
    ) : NotSellableReasonUiModel
}
