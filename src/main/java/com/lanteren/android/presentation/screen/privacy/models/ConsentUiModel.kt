/*
 * Screen-side consent kinds, one subclass per kind, each holding a ConsentValueUiModel.
 * withConsentValue builds a new instance of the same kind with another value, so a list entry can
 * be replaced without branching on its kind.
 */
package com.lanteren.android.presentation.screen.privacy.models

/**
 * The base value and each subclass's consentValue hold the same object. Data class equality
 * compares only consentValue.
 */
sealed class ConsentUiModel(
    val value: ConsentValueUiModel,
) {
    data class FunctionalConsentUiModel(val consentValue: ConsentValueUiModel) : ConsentUiModel(consentValue)
    data class AnalyticsConsentUiModel(val consentValue: ConsentValueUiModel) : ConsentUiModel(consentValue)
    data class CustomisationConsentUiModel(val consentValue: ConsentValueUiModel) : ConsentUiModel(consentValue)
    data class SocialConsentUiModel(val consentValue: ConsentValueUiModel) : ConsentUiModel(consentValue)
    data class ChatConsentUiModel(val consentValue: ConsentValueUiModel) : ConsentUiModel(consentValue)
    data class TelbeRiaConsentUiModel(val consentValue: ConsentValueUiModel) : ConsentUiModel(consentValue)

    fun withConsentValue(value: ConsentValueUiModel): ConsentUiModel = when (this) {
        is FunctionalConsentUiModel -> FunctionalConsentUiModel(value)
        is AnalyticsConsentUiModel -> AnalyticsConsentUiModel(value)
        is CustomisationConsentUiModel -> CustomisationConsentUiModel(value)
        is SocialConsentUiModel -> SocialConsentUiModel(value)
        is ChatConsentUiModel -> ChatConsentUiModel(value)
        is TelbeRiaConsentUiModel -> TelbeRiaConsentUiModel(value)
    }
}
