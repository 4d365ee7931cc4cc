/*
 * Sealed set of six singleton tracking values for the opt-out privacy menu, four named as events
 * and two as screens, so a when over them can be exhaustive.
 */
package com.lanteren.android.presentation.screen.options.optoutprivacymenu.models

sealed class OptOutPrivacyMenuTrackingUiModel {
    data object OnContactUsEvent : OptOutPrivacyMenuTrackingUiModel()
    data object OnEmailUsEvent : OptOutPrivacyMenuTrackingUiModel()
    data object OnCcpaChoiceEvent : OptOutPrivacyMenuTrackingUiModel()
    data object OnOptOutOthersChoiceEvent : OptOutPrivacyMenuTrackingUiModel()
    data object OptOutPrivacyMenuScreen : OptOutPrivacyMenuTrackingUiModel()
    data object OptOutOthersScreen : OptOutPrivacyMenuTrackingUiModel()
}
