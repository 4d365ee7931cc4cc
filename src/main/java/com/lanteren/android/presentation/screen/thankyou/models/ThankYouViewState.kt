/*
 * Models the thank-you screen as loading, error, or success with confirmation details and flags
 * that default to off.
 */
package com.lanteren.android.presentation.screen.thankyou.models

sealed class ThankYouViewState {
    object Loading : ThankYouViewState()

    object Error : ThankYouViewState()

    data class Success(
        val checkoutConfirmationDetail: CheckoutConfirmationDetailUiModel,
        val featureFlags: ThankYouFeatureFlags = ThankYouFeatureFlags(),
    ) : ThankYouViewState()
}
