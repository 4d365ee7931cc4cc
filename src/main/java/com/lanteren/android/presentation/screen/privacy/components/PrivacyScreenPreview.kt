/*
 * Renders a white-background IDE preview of the full PrivacyScreen for the CCPA consent type. Six
 * consent entries are passed, one of each kind imported here, and each one starts as GIVEN.
 */
package com.lanteren.android.presentation.screen.privacy.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lanteren.android.presentation.screen.privacy.models.ConsentUiModel
import com.lanteren.android.presentation.screen.privacy.models.ConsentValueUiModel
import com.lanteren.foundation.model.domain.model.privacy.PrivacyType

@Suppress("UnusedPrivateMember")
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun PrivacyScreenPreview() {
    // Zero padding keeps the screen flush with the preview edges. The chat, access-app and accept
    // flags are on, and the PIPL header is off. Every callback ignores its arguments, so the
    // consent list passed in never changes.
    PrivacyScreen(
        contentPadding = PaddingValues(0.dp),
        consentType = PrivacyType.CCPA,
        consentList = listOf(
            ConsentUiModel.FunctionalConsentUiModel(ConsentValueUiModel.GIVEN),
            ConsentUiModel.SocialConsentUiModel(ConsentValueUiModel.GIVEN),
            ConsentUiModel.ChatConsentUiModel(ConsentValueUiModel.GIVEN),
            ConsentUiModel.AnalyticsConsentUiModel(ConsentValueUiModel.GIVEN),
            ConsentUiModel.CustomisationConsentUiModel(ConsentValueUiModel.GIVEN),
            ConsentUiModel.TelbeRiaConsentUiModel(ConsentValueUiModel.GIVEN),
        ),
        showChatConsent = true,
        showPiplHeader = false,
        showAccessApp = true,
        acceptEnabled = true,
        updateConsentValue = { _, _ -> },
        acceptAllConsents = {},
        rejectConsents = {},
        openPrivacyPolicy = {},
        onSaveConsent = {},
    )
}
