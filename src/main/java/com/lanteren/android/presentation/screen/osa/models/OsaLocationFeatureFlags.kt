/*
 * Carries on/off switches for the appointment location screen, and each switch defaults to off.
 */
package com.lanteren.android.presentation.screen.osa.models

data class OsaLocationFeatureFlags(
    val isGuestUserAvailable: Boolean = false,
    val isReasonsEnabled: Boolean = false,
    val displayLoginCTAs: Boolean = false,
) {
    /**
     * Copies field by field, so a newly added flag must be passed here too or it falls back to
     * false.
     */
    companion object {
        // Copy of the given flags with reasons switched on
        fun withReasonsEnabled(flags: OsaLocationFeatureFlags): OsaLocationFeatureFlags =
            OsaLocationFeatureFlags(
                isGuestUserAvailable = flags.isGuestUserAvailable,
                isReasonsEnabled = true,
                displayLoginCTAs = flags.displayLoginCTAs,
            )
    }
}
