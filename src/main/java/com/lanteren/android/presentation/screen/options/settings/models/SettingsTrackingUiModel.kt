/*
 * Defines the closed set of tracking events and screen views raised from the settings screen.
 * Because the interface is sealed, a `when` over it can be exhaustive without an else branch. Most
 * members are payload-free singletons; only the two toggle events carry data.
 */
package com.lanteren.android.presentation.screen.options.settings.models

import androidx.compose.runtime.internal.StabilityInferred

sealed interface SettingsTrackingUiModel {
    @StabilityInferred(parameters = 1)
    data object OpenProfileClickEvent : SettingsTrackingUiModel

    @StabilityInferred(parameters = 1)
    data object PrivacyPolicyClickEvent : SettingsTrackingUiModel

    @StabilityInferred(parameters = 1)
    data object ViaPartnersClickEvent : SettingsTrackingUiModel

    @StabilityInferred(parameters = 1)
    data object MissingPhoneNumberBottomSheetScreen : SettingsTrackingUiModel

    @StabilityInferred(parameters = 1)
    data object CloseMissingPhoneNumberBottomSheetEvent : SettingsTrackingUiModel

    /**
     * `enabled` holds the new toggle state, so one class covers both switching on and off;
     * `SmsConsentToggleEvent` below follows the same pattern.
     */
    @StabilityInferred(parameters = 1)
    data class ConsentToggleEvent(val enabled: Boolean) : SettingsTrackingUiModel

    @StabilityInferred(parameters = 1)
    data class SmsConsentToggleEvent(val enabled: Boolean) : SettingsTrackingUiModel

    @StabilityInferred(parameters = 1)
    data object GoogleCustomerMatchBottomSheetScreen : SettingsTrackingUiModel
}
