/*
 * Holds the form's on/off feature switches, each off unless passed in.
 */
package com.lanteren.android.presentation.screen.cyletra.form.models

data class CyleTraFormFeatureFlags(
    val isVideoCallEnabled: Boolean = false,
    val isPhoneCallEnabled: Boolean = false,
    val isEmailEnabled: Boolean = false,
    val isZipPostalCodeEnabled: Boolean = false,
) {
}
