package com.lanteren.android.presentation.screen.options.settings.components

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.privacy.models.ConsentUiModel
import com.lanteren.android.presentation.screen.privacy.models.ConsentValueUiModel
import com.lanteren.foundation.model.domain.model.privacy.PrivacyType

@Composable
private fun renderGdprPreview() {
    // The five consent types cover all three values neither uniformly: GIVEN and REFUSED
    // alternate, so an expanded card shows both states side by side.
    val consents = listOf(
        ConsentUiModel.FunctionalConsentUiModel(value = ConsentValueUiModel.GIVEN),
        ConsentUiModel.AnalyticsConsentUiModel(value = ConsentValueUiModel.REFUSED),
        ConsentUiModel.CustomisationConsentUiModel(value = ConsentValueUiModel.GIVEN),
        ConsentUiModel.SocialConsentUiModel(value = ConsentValueUiModel.REFUSED),
        ConsentUiModel.ChatConsentUiModel(value = ConsentValueUiModel.GIVEN)
    )
    // Expanded with no-op callbacks, so the preview renders every consent row but clicks do
    // nothing.
    ProfileConsentCard(
        consents = consents,
        privacyType = PrivacyType.GDPR,
        isCardExpanded = true,
        onCustomizeClick = {},
        onCardExpandClick = {},
        onDidactiveClick = {},
        onActiveClick = {}
    )
}

@Composable
private fun renderCcpaProfileConsentHeaderPreview() {
    // The trailing lambda is a no-op, so the header renders without acting on taps.
    renderCcpaHeaderDefault{}
}

@Composable
private fun renderCcpaPreview() {
    // Same consent list as the GDPR preview, so differences on screen come only from privacyType.
    val consents = listOf(
        ConsentUiModel.FunctionalConsentUiModel(value = ConsentValueUiModel.GIVEN),
        ConsentUiModel.AnalyticsConsentUiModel(value = ConsentValueUiModel.REFUSED),
        ConsentUiModel.CustomisationConsentUiModel(value = ConsentValueUiModel.GIVEN),
        ConsentUiModel.SocialConsentUiModel(value = ConsentValueUiModel.REFUSED),
        ConsentUiModel.ChatConsentUiModel(value = ConsentValueUiModel.GIVEN)
    )
    ProfileConsentCard(
        consents = consents,
        privacyType = PrivacyType.CCPA,
        isCardExpanded = true,
        onCustomizeClick = {},
        onCardExpandClick = {},
        onDidactiveClick = {},
        onActiveClick = {}
    )
}

@Composable
private fun renderPiplPreview() {
    // Same consent list again; only PrivacyType.PIPL changes, isolating how the card varies by
    // regime.
    val consents = listOf(
        ConsentUiModel.FunctionalConsentUiModel(value = ConsentValueUiModel.GIVEN),
        ConsentUiModel.AnalyticsConsentUiModel(value = ConsentValueUiModel.REFUSED),
        ConsentUiModel.CustomisationConsentUiModel(value = ConsentValueUiModel.GIVEN),
        ConsentUiModel.SocialConsentUiModel(value = ConsentValueUiModel.REFUSED),
        ConsentUiModel.ChatConsentUiModel(value = ConsentValueUiModel.GIVEN)
    )
    ProfileConsentCard(
        consents = consents,
        privacyType = PrivacyType.PIPL,
        isCardExpanded = true,
        onCustomizeClick = {},
        onCardExpandClick = {},
        onDidactiveClick = {},
        onActiveClick = {}
    )
}
