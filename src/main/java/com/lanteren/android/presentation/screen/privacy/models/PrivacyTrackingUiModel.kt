/*
 * Two tracking payload kinds, PrivacyParamsScreen and PrivacyParamsSelectedEvent, each carrying a
 * consent list.
 */
package com.lanteren.android.presentation.screen.privacy.models

sealed interface PrivacyTrackingUiModel {
    data class PrivacyParamsScreen(val consentList: List<ConsentUiModel>) : PrivacyTrackingUiModel
    data class PrivacyParamsSelectedEvent(val consentList: List<ConsentUiModel>) : PrivacyTrackingUiModel
}
