/*
 * Enumerates thank-you screen hits: a close, plus screen and purchase hits that each carry a
 * possibly null confirmation.
 */
package com.lanteren.android.presentation.screen.thankyou.models

sealed interface ThankYouHitUiModel {
    data object Close : ThankYouHitUiModel
    data class Screen(val confirmation: CheckoutConfirmationDetailUiModel?) : ThankYouHitUiModel
    data class PurchaseConfirmation(val confirmation: CheckoutConfirmationDetailUiModel?) :
        ThankYouHitUiModel
}
