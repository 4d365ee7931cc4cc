/*
 * Immutable privacy screen state. Its defaults are loading, GDPR type, an empty consent list and
 * the other flags false.
 */
package com.lanteren.android.presentation.screen.privacy.models

import com.lanteren.foundation.model.domain.model.privacy.PrivacyType

data class PrivacyViewState(
    val privacyType: PrivacyType = PrivacyType.GDPR,
    val consentList: List<ConsentUiModel> = emptyList(),
    val isLoading: Boolean = true,
    val isPiplCbdtAccepted: Boolean = false,
    val isAppsFlyerEnabled: Boolean = false,
    val isZenberixEnabled: Boolean = false,
)
