/*
 * Converts privacy consents both ways between the domain Consent types and the screen's
 * ConsentUiModel types. Each consent kind maps to the same-named kind on the other side, and its
 * value goes through the matching enum helper. A round trip therefore keeps both the kind and the
 * value unchanged.
 */
package com.lanteren.android.presentation.screen.privacy.models

import com.lanteren.foundation.model.domain.model.privacy.Consent
import com.lanteren.foundation.model.domain.model.privacy.ConsentValue

/**
 * The when has no else branch, so adding a ConsentUiModel subclass stops compilation here until a
 * branch is added.
 */
fun ConsentUiModel.toConsent(): Consent = when (this) {
    is ConsentUiModel.FunctionalConsentUiModel -> Consent.FunctionalConsent(this.value.toConsentValue())
    is ConsentUiModel.AnalyticsConsentUiModel -> Consent.AnalyticsConsent(this.value.toConsentValue())
    is ConsentUiModel.CustomisationConsentUiModel -> Consent.CustomisationConsent(this.value.toConsentValue())
    is ConsentUiModel.SocialConsentUiModel -> Consent.SocialConsent(this.value.toConsentValue())
    is ConsentUiModel.ChatConsentUiModel -> Consent.ChatConsent(this.value.toConsentValue())
    is ConsentUiModel.TelbeRiaConsentUiModel -> Consent.TelbeRiaConsent(this.value.toConsentValue())
}

/**
 * Maps each constant by name. MANDATORY stays distinct here, while toBoolean merges it with GIVEN.
 */
fun ConsentValueUiModel.toConsentValue(): ConsentValue = when (this) {
    ConsentValueUiModel.GIVEN -> ConsentValue.GIVEN
    ConsentValueUiModel.REFUSED -> ConsentValue.REFUSED
    ConsentValueUiModel.UNSET -> ConsentValue.UNSET
    ConsentValueUiModel.MANDATORY -> ConsentValue.MANDATORY
}

/**
 * Inverse of toConsent: an AnalyticsConsent with REFUSED becomes AnalyticsConsentUiModel(REFUSED).
 */
fun Consent.toConsentUiModel(): ConsentUiModel = when (this) {
    is Consent.FunctionalConsent -> ConsentUiModel.FunctionalConsentUiModel(this.value.toConsentValueUiModel())
    is Consent.AnalyticsConsent -> ConsentUiModel.AnalyticsConsentUiModel(this.value.toConsentValueUiModel())
    is Consent.CustomisationConsent -> ConsentUiModel.CustomisationConsentUiModel(this.value.toConsentValueUiModel())
    is Consent.SocialConsent -> ConsentUiModel.SocialConsentUiModel(this.value.toConsentValueUiModel())
    is Consent.ChatConsent -> ConsentUiModel.ChatConsentUiModel(this.value.toConsentValueUiModel())
    is Consent.TelbeRiaConsent -> ConsentUiModel.TelbeRiaConsentUiModel(this.value.toConsentValueUiModel())
}

/**
 * Must stay the exact mirror of toConsentValue for round trips to preserve values.
 */
fun ConsentValue.toConsentValueUiModel(): ConsentValueUiModel = when (this) {
    ConsentValue.GIVEN -> ConsentValueUiModel.GIVEN
    ConsentValue.REFUSED -> ConsentValueUiModel.REFUSED
    ConsentValue.UNSET -> ConsentValueUiModel.UNSET
    ConsentValue.MANDATORY -> ConsentValueUiModel.MANDATORY
}
