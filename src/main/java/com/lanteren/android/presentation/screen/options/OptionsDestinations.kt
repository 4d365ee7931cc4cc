/*
 * Lists the screens reachable from the options area as a closed set; two destinations carry the
 * URL they open.
 */
package com.lanteren.android.presentation.screen.options

/**
 * Sealed, so a when over it needs no else branch.
 */
sealed interface OptionsDestinations {
    data object ToSettingsPage : OptionsDestinations
    data object ToPrivacyPolicyPage : OptionsDestinations
    data object ToOptOutPrivacyMenuPage : OptionsDestinations
    data object ToPrivacySettingsPage : OptionsDestinations
    data class ToConsumerRightsPage(val consumerRightsUrl: String) : OptionsDestinations
    data class ToContactPage(val contactFormUrl: String) : OptionsDestinations
}
